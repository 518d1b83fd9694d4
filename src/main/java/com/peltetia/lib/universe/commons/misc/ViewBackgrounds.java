/*
 * Sets a view's background to a drawable or a color, using the fallback drawable when the given
 * background is null.
 */
package com.peltetia.lib.universe.commons.misc;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewBackgrounds {

    public static void setBackground(View view, Drawable background, Drawable fallback) {
        if (background == null) {
            ViewCompat.setBackground(view, fallback);
        } else {
            ViewCompat.setBackground(view, background);
        }
    }

    public static void setBackground(View view, Color background, Drawable fallback) {
        if (background == null) {
            ViewCompat.setBackground(view, fallback);
        } else {
            // A non-null Color becomes a solid color via toColorInt; the fallback applies only to
            // null, not to a color that fails to parse.
            view.setBackgroundColor(background.toColorInt());
        }
    }

}
