/*
 * Stores a colour through setColorBackground. When updateProgressDrawable is called, it tints the
 * first layer of the progress drawable with that colour.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * A rating bar whose empty stars take a given colour.
 */
public class IARatingBar extends AppCompatRatingBar {

    /**
     * 0 counts as no colour set, so updateProgressDrawable leaves the drawable alone, and fully
     * transparent black can never be applied.
     */
    private int colorBackground;

    public IARatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    /**
     * Paints the empty stars with the background colour set before.
     */
    public void updateProgressDrawable() {
        Drawable drawable = getProgressDrawable();
        // Only a LayerDrawable has layers to tint. SRC_ATOP recolours layer 0's pixels without
        // changing their shape.
        if (drawable instanceof LayerDrawable && colorBackground != 0) {
            ((LayerDrawable) drawable).getDrawable(0).setColorFilter(colorBackground, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
