/*
 * A Volley NetworkImageView that calls an optional ImageLoadListener every time a bitmap is set,
 * so callers can react once a downloaded image is on screen.
 */
package ir.quavilin.android.iranapp.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class AppImageView extends NetworkImageView {

    ImageLoadListener imageLoadListener;

    public AppImageView(Context context) {
        super(context);
    }

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnImageLoadListener(ImageLoadListener imageLoadListener){
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The listener runs after super has set the bitmap, so the view already holds the image.
        // Without a listener the view acts as a plain NetworkImageView.
        if(imageLoadListener != null)
            imageLoadListener.onImageLoaded();
    }
}
