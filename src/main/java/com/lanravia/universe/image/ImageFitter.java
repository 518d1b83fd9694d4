/*
 * Works out the pixel size an ImageView should take so its image keeps an aspect ratio, fixing one
 * side from the view's width or height, from the portrait screen size, or as a square. The
 * two-argument getSize first checks that the view has been measured on the side it needs, then
 * passes the measured size to the four-argument form, which branches on the constant. computeSize
 * takes the ratio from the view's current bitmap when there is one, and otherwise from the given
 * Dimension. A null result means no size could be fixed, and the caller is expected to fall back
 * to normal measuring.
 */
package com.lanravia.universe.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lanravia.universe.commons.misc.ScreenInfo;

public enum ImageFitter {
    /**
     * Order matters: FitImageView picks a constant by its index from an XML integer, so reordering
     * changes what stored attribute values mean. UNDEFINED, index 0, has no sizing rule.
     */
    UNDEFINED,
    BY_WIDTH,
    BY_HEIGHT,
    BY_SCREEN_PORTRAIT_WIDTH,
    BY_SCREEN_PORTRAIT_HEIGHT,
    BY_WIDTH_SQUARE,
    BY_HEIGHT_SQUARE;


    public int[] getSize(final ImageView imageView, Dimension ratio) {
        switch (this) {
            case BY_HEIGHT:
            case BY_HEIGHT_SQUARE:
            case BY_SCREEN_PORTRAIT_HEIGHT:
                // The screen-based cases also need a measured view here, even though their size
                // later comes from the screen.
                if (imageView.getMeasuredHeight() == 0)
                    throw new RuntimeException("View has not been laid yet");
                break;
            case BY_WIDTH:
            case BY_WIDTH_SQUARE:
            case BY_SCREEN_PORTRAIT_WIDTH:
                if (imageView.getMeasuredWidth() == 0)
                    throw new RuntimeException("View has not been laid yet");
                break;
            default:
                // UNDEFINED returns null at once, without checking whether the view has been laid
                // out.
                return null;
        }

        return getSize(imageView, ratio, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
    }

    public int[] getSize(final ImageView imageView, Dimension ratio, int width, int height) {
        switch (this) {
            case BY_HEIGHT:
                return computeHeightSize(imageView, ratio, height);

            case BY_HEIGHT_SQUARE:
                // Both sides equal the given height, so 300 gives 300x300, and no ratio is used.
                return height == 0 ? null : new int[]{height, height};

            case BY_SCREEN_PORTRAIT_HEIGHT:

                // The passed height is ignored here, and the portrait screen height is used
                // instead.
                return computeHeightSize(imageView, ratio, ScreenInfo.get(imageView.getContext()).getPortraitHeight());

            case BY_WIDTH:
                return computeWidthSize(imageView, ratio, width);

            case BY_WIDTH_SQUARE:
                return width == 0 ? null : new int[]{width, width};

            case BY_SCREEN_PORTRAIT_WIDTH:
                return computeWidthSize(imageView, ratio, ScreenInfo.get(imageView.getContext()).getPortraitWidth());

            default:
                return null;

        }
    }

    private int[] computeWidthSize(ImageView imageView, Dimension ratio, int width) {
        return computeSize(imageView, ratio, width, true);
    }

    private int[] computeHeightSize(ImageView imageView, Dimension ratio, int height) {
        return computeSize(imageView, ratio, height, false);
    }

    private int[] computeSize(ImageView imageView, Dimension ratio, int measure, boolean byWidth) {
        // A zero side, such as an unspecified measure spec, yields null so the view measures
        // itself normally.
        if (measure == 0)
            return null;
        final Drawable drawable = imageView.getDrawable();
        final Bitmap bitmap = (drawable != null && drawable instanceof BitmapDrawable)
                ? ((BitmapDrawable) drawable).getBitmap()
                : null;


        // The loaded bitmap's own ratio wins over the declared dimension
        final double imgRatio;
        if (bitmap == null) {
            if (ratio == null)
                return null;
            // With no bitmap the declared ratio decides; for example, 16x9 gives about 1.778.
            imgRatio = (double) ratio.width() / (double) ratio.height();
        } else {
            imgRatio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
        }

        final int width, height;
        if (byWidth) {
            width = measure;
            // Example: width 700 with a 16:9 ratio gives floor(700 / 1.778) = 393, so the result
            // is 700x393.
            height = (int) Math.floor((double) width / imgRatio);
        } else {
            height = measure;
            // Example: height 250 with a 16:9 ratio gives floor(250 * 1.778) = 444, so the result
            // is 444x250.
            width = (int) Math.floor((double) height * imgRatio);
        }
        return new int[]{width, height};
    }
}
