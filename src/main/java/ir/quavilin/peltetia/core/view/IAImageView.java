/*
 * An image view whose measured size follows one of three modes read from XML attributes. Square
 * makes the height equal the measured width. Fit by height scales the width to the bitmap's aspect
 * ratio at the parent's height, cropping when wider than the parent. Fit by width scales the
 * height at the parent's width. Both loading methods rewrite the URI through ImageUrls.resolve
 * first, and a listener hears of every non-null bitmap that is set.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.a.a.b.u;

import ir.quavilin.peltetia.core.StyleableRes;
import ir.quavilin.peltetia.core.util.ImageUrls;

public class IAImageView extends u
{
    boolean square;
    boolean fitByHeight;
    boolean fitByWidth;
    ImageLoadListener listener;

    /**
     * The other flags stay false here, because applyAttributes does nothing when given null.
     */
    public IAImageView(Context context, boolean square)
    {
        super(context);
        this.square = square;
        applyAttributes(null);
    }

    public IAImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public IAImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableRes.IAImageView);
            square = arr.getBoolean(StyleableRes.IAImageView_isSquare, false);
            fitByHeight = arr.getBoolean(StyleableRes.IAImageView_fitByHeight, false);
            fitByWidth = arr.getBoolean(StyleableRes.IAImageView_fitByWidth, false);
            // A missing defaultSrc attribute yields resource id 0.
            setDefaultImageResId(arr.getResourceId(StyleableRes.IAImageView_defaultSrc, 0));
            arr.recycle();
        }
    }

    public void setOnImageLoadListener(ImageLoadListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The modes below override the size super.onMeasure just set. When no flag is set, or the
        // drawable is not a BitmapDrawable with a bitmap, that size stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The flags are tested in this order, so square wins over both fit modes.
        if (square)
        {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        }
        else if (fitByHeight)
        {
            Drawable d = getDrawable();
            if (d != null && d instanceof BitmapDrawable)
            {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null)
                {
                    int height = ((View) getParent()).getHeight();
                    // For example, parent height 300 and an intrinsic size of 400x200 give a width
                    // of ceil(400*300/200) = 600.
                    int width = (int) Math.ceil(d.getIntrinsicWidth() * (double) height / d.getIntrinsicHeight());
                    int viewWidth = ((View) getParent()).getWidth();

                    // crop the bitmap when it is wider than the parent
                    if (width > viewWidth)
                    {
                        // The left part of the bitmap is kept: with width 600, parent width 450
                        // and an 800 px bitmap, the crop is 800*450/600 = 600 px wide. Setting it
                        // also notifies the listener.
                        b = Bitmap.createBitmap(b, 0, 0, b.getWidth() * viewWidth / width, b.getHeight());
                        setImageBitmap(b);
                        width = viewWidth;
                    }

                    setMeasuredDimension(width, height);
                }
            }
        }
        else if (fitByWidth)
        {
            Drawable d = getDrawable();
            if (d != null && d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null)
            {
                int width = ((View) getParent()).getWidth();
                // For example, parent width 300 and an intrinsic size of 200x100 give a height of
                // ceil(100*300/200) = 150.
                int height = (int) Math.ceil(d.getIntrinsicHeight() * (double) width / d.getIntrinsicWidth());
                setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);

        if (listener != null && bitmap != null)
        {
            listener.onImageLoaded();
        }
    }

    @Override
    public void a(String imageUri, com.a.a.b.l listener)
    {
        super.a(ImageUrls.resolve(imageUri), listener);
    }

    public final void loadImage(String imageUrl, ImageLoadOptions options)
    {
        // The options' imageLoader is passed as the second argument, after the same URL
        // resolution.
        super.a(ImageUrls.resolve(imageUrl), options.imageLoader);
    }
}
