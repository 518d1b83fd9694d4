/*
 * Builds a new GradientDrawable on every call, filled with the given ARGB colour and rounded by
 * CORNER_RADIUS.
 */
package ir.quavilin.peltetia.core.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Card backgrounds: a rectangle of the given colour with rounded corners.
 */
public class CardDrawableFactory {

    /**
     * GradientDrawable takes the radius in raw pixels, so it is not scaled by screen density.
     */
    private static final float CORNER_RADIUS = 8f;

    public static Drawable createCardBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(CORNER_RADIUS);
        return drawable;
    }
}
