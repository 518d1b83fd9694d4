/*
 * A ViewPager that adds no behaviour of its own. Its nested HeightStyle holds the height-style
 * constant the slider falls back to.
 */
package ir.quavilin.peltetia.universe.global.common.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The slider's pager. Only its height styles are used by the model: a slider whose "hs" is 0 takes
 * the default style.
 */
public class AutoSwipeViewPager extends ViewPager {

    public AutoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class HeightStyle {
        /** Pages keep the height of their content. */
        public static final int WRAP_CONTENT = 1;

        public static int getDefault() {
            // Returns 1, the WRAP_CONTENT value.
            return WRAP_CONTENT;
        }
    }
}
