/*
 * Modes for computing the pixel size an ImageView's image should take. A mode picks which side is
 * fixed: the view's measured side, a side given by the caller, or a side of the screen. The other
 * side follows the image's aspect ratio, except in the square modes, where both sides equal the
 * fixed one. Gson support stores a mode as its ordinal.
 */
package com.peltetia.lib.universe.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.peltetia.lib.universe.commons.misc.ScreenSizes;

import java.lang.reflect.Type;

public enum ImageFitter {
    /**
     * Constant order is the JSON format, since modes are written and read by ordinal; reordering
     * or inserting constants changes what stored numbers mean.
     */
    UNDEFINED,

    BY_WIDTH, BY_HEIGHT,

    BY_SCREEN_PORTRAIT_WIDTH, BY_SCREEN_PORTRAIT_HEIGHT,

    BY_WIDTH_SQUARE, BY_HEIGHT_SQUARE;

    /**
     * Requires the view to be measured on the side the mode fixes, and throws otherwise; UNDEFINED
     * returns null before checking anything.
     */
    public int[] getSize(ImageView iv, Dimension dimensions) {
        switch (this) {
            case BY_HEIGHT:
            case BY_SCREEN_PORTRAIT_HEIGHT:
            case BY_HEIGHT_SQUARE:
                if (iv.getMeasuredHeight() == 0) {
                    throw new RuntimeException("View has not been laid yet");
                }
                break;
            case BY_WIDTH:
            case BY_SCREEN_PORTRAIT_WIDTH:
            case BY_WIDTH_SQUARE:
                if (iv.getMeasuredWidth() == 0) {
                    throw new RuntimeException("View has not been laid yet");
                }
                break;
            default:
                return null;
        }

        return getSize(iv, dimensions, iv.getMeasuredWidth(), iv.getMeasuredHeight());
    }

    public int[] getSize(ImageView iv, Dimension dimensions, int viewWidth, int viewHeight) {
        switch (this) {
            case BY_SCREEN_PORTRAIT_HEIGHT:
                // Portrait modes ignore the passed length and use the screen's long side as the
                // height or its short side as the width.
                viewHeight = ScreenSizes.ScreenSize.get(iv.getContext()).getLongSide();
                return sizeByHeight(iv, dimensions, viewHeight);
            case BY_HEIGHT:
                return sizeByHeight(iv, dimensions, viewHeight);
            case BY_HEIGHT_SQUARE:
                // Square modes skip the ratio entirely, and a zero length gives null.
                return viewHeight == 0 ? null : new int[]{viewHeight, viewHeight};

            case BY_SCREEN_PORTRAIT_WIDTH:
                viewWidth = ScreenSizes.ScreenSize.get(iv.getContext()).getShortSide();
                return sizeByWidth(iv, dimensions, viewWidth);
            case BY_WIDTH:
                return sizeByWidth(iv, dimensions, viewWidth);
            case BY_WIDTH_SQUARE:
                return viewWidth == 0 ? null : new int[]{viewWidth, viewWidth};

            default:
                return null;
        }
    }

    private int[] sizeByWidth(ImageView iv, Dimension dimensions, int viewWidth) {
        return fitSize(iv, dimensions, viewWidth, true);
    }

    private int[] sizeByHeight(ImageView iv, Dimension dimensions, int viewHeight) {
        return fitSize(iv, dimensions, viewHeight, false);
    }

    /**
     * setMax true fixes the width, false fixes the height. For example, with ratio 1920/1080,
     * width 500 gives height floor(281.25) = 281, and height 300 gives width floor(533.33) = 533.
     */
    private int[] fitSize(ImageView iv, Dimension dimensions, int length, boolean setMax) {
        if (length == 0) {
            return null;
        }

        Bitmap bitmap = null;
        double ratio;

        Drawable drawable = iv.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        // The ratio comes from the bitmap when the view shows a BitmapDrawable that has one, and
        // otherwise from dimensions; with neither, the result is null.
        if (bitmap == null) {
            if (dimensions == null) {
                return null;
            }

            ratio = (double) dimensions.width() / dimensions.height();
        } else {
            ratio = (double) bitmap.getWidth() / bitmap.getHeight();
        }

        int width, height;
        if (setMax) {
            width = length;
            height = (int) Math.floor(width / ratio);
        } else {
            height = length;
            width = (int) Math.floor(height * ratio);
        }

        return new int[]{width, height};
    }

    public static class ImageFitterDeserializer implements JsonDeserializer<ImageFitter> {
        @Override
        public ImageFitter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            int ordinal = json.getAsInt();
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
            return ImageFitter.values()[ordinal];
        }
    }

    public static class ImageFitterSerializer implements JsonSerializer<ImageFitter> {
        @Override
        public JsonElement serialize(ImageFitter imageFitter, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the bare ordinal, for example BY_WIDTH as 1.
            JsonPrimitive element = new JsonPrimitive(imageFitter.ordinal());
            return element;
        }
    }
}
