/*
 * Converts dp to pixels using the display density of Universe's context, rounding to the nearest
 * pixel, and caches six common sizes.
 */
package com.peltetia.lib.universe.core.misc;

import com.peltetia.lib.universe.core.Universe;

public class Dimens {

    /**
     * These constants are computed when the class first loads, so Universe must already hold a
     * context by then.
     */
    public static final int DP_1 = dpToPx(1);
    public static final int DP_2 = dpToPx(2);
    public static final int DP_4 = dpToPx(4);
    public static final int DP_8 = dpToPx(8);
    public static final int DP_16 = dpToPx(16);
    public static final int DP_24 = dpToPx(24);

    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * Universe.get().getContext().getResources().getDisplayMetrics().density;
    }

}
