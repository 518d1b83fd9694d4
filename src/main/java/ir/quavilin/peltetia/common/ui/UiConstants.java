/*
 * Gathers dp and sp pixel conversions, a set of common dp sizes, a fade-in helper and a fixed
 * background color for use across the UI. Both conversions read display metrics from the
 * application returned by AppContext.getApp().
 */
package ir.quavilin.peltetia.common.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.peltetia.lib.smartutils.ui.ViewUtils;
import ir.quavilin.peltetia.app.AppContext;

public class UiConstants {

    /**
     * These are computed once, when the class loads, so AppContext.getApp() must already return
     * the application by the time this class is first touched.
     */
    public static final int DP_1 = dpToPx(1);
    public static final int DP_2 = dpToPx(2);
    public static final int DP_4 = dpToPx(4);
    public static final int DP_8 = dpToPx(8);
    public static final int DP_16 = dpToPx(16);
    public static final int DP_24 = dpToPx(24);

    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx((Context) AppContext.getApp(), (float) dp);
    }

    public static int spToPx(int sp) {
        // Scales by the display's scaled density, so the result follows the user's font size.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp,
                ((Context) AppContext.getApp()).getResources().getDisplayMetrics());
    }

    /**
     * Fades the view from fully transparent to opaque over duration milliseconds. The animation is
     * only attached here with setAnimation; it is not started explicitly.
     */
    public static void fadeIn(View view, int duration) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(duration);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(fadeIn);
        view.setAnimation(animation);
    }

    public static int getBackgroundColor() {
        // An opaque ARGB light gray.
        return 0xffEDEDED;
    }
}
