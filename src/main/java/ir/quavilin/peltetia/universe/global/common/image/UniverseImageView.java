/*
 * Shows an element's picture. setImage, or bind, which just forwards to it, stores the image's
 * size, paints the background colour and starts a Picasso load of the url into this view. The load
 * reports to whatever listener was set beforehand. calculateDimensions later uses the stored size
 * to turn one known side into a width and height pair with the image's ratio.
 */
package ir.quavilin.peltetia.universe.global.common.image;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.peltetia.lib.universe.image.Dimension;

/**
 * An image view that shows a server image element: its address, its background colour, and its
 * size, from which a view can work out the size that keeps the image's shape.
 */
public class UniverseImageView extends AppCompatImageView {

    /**
     * Kept across setImage calls. A later image with no size leaves the earlier one here, and
     * setDimension replaces it directly.
     */
    private Dimension dimension;
    private Callback imageLoadListener;

    public UniverseImageView(Context context) {
        super(context);
    }

    public UniverseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Image image) {
        // A null image clears the picture but leaves the stored size and the background colour as
        // they were.
        if (image == null) {
            setImageDrawable(null);
            return;
        }
        if (image.getDimension() != null) {
            dimension = image.getDimension();
        }
        if (!TextUtils.isEmpty(image.getBackColor())) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on other text.
            setBackgroundColor(Color.parseColor(image.getBackColor()));
        }
        setImageUrl(image.getUrl());
    }

    public void bind(Image image) {
        setImage(image);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        // The listener field is read at call time. setImageLoadListener must run before this for
        // the load to be reported to it.
        Picasso.get().load(url).into(this, imageLoadListener);
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public void setImageLoadListener(Callback imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * The size that fills the given width (or, without one, the given height) in the image's
     * shape; null when the image's size or both sides are unknown.
     */
    public int[] calculateDimensions(int width, int height) {
        if (dimension == null || dimension.width() <= 0 || dimension.height() <= 0) {
            return null;
        }
        if (width > 0) {
            // Integer division truncates. A 400x300 image at width 200 gives 200*300/400 = 150, so
            // the result is {200, 150}.
            return new int[]{width, width * dimension.height() / dimension.width()};
        }
        if (height > 0) {
            // Reached only when width is 0 or less. Height 150 for the same 400x300 image gives
            // 150*400/300 = 200, so the result is {200, 150}.
            return new int[]{height * dimension.width() / dimension.height(), height};
        }
        return null;
    }
}
