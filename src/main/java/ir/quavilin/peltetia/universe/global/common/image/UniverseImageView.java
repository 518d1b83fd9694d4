package ir.quavilin.peltetia.universe.global.common.image;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;

/**
 * Shows an image element: its back colour behind the picture loaded from its url.
 */
public class UniverseImageView extends AppCompatImageView {

    public UniverseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Image image) {
        bind(image);
    }

    public void bind(Image image) {
        if (image == null) {
            setImageDrawable(null);
            return;
        }
        if (image.getBackColor() != null) {
            setBackgroundColor(Color.parseColor(image.getBackColor()));
        }
        setImageUrl(image.getUrl());
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
        } else {
            Picasso.get().load(url).into(this);
        }
    }
}
