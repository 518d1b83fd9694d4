package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.rtlizer.util.TypefaceSpec;

/**
 * Global RTL state shared by every Rtlizer view.
 */
@SuppressWarnings("WeakerAccess")
public class RtlUtils {

    private static boolean locked;
    public static boolean forceRtl = false;
    /**
     * this is defaulted to {@link RtlByDefault} but is set by installing
     */
    static RtlProvider listener = new RtlByDefault();

    /**
     * Installs Rtlizer with a default font and a direction provider.
     *
     * @param defaultFontPath the default font specification
     * @param rtlProvider     this is an implementation of an {@link RtlProvider} that provides the app direction
     */
    public static void install(TypefaceSpec defaultFontPath, RtlProvider rtlProvider) {
        // Once locked, install does nothing; the code never sets locked.
        if (locked) {
            return;
        }
        listener = rtlProvider;
        RtlizerFontManager.initialize(defaultFontPath);
    }

    public static boolean isRtl() {
        // forceRtl overrides any provider and is never reset here.
        if (forceRtl) {
            return true;
        } else {
            return currentListener().isRtl();
        }
    }

    private static RtlProvider currentListener() {
        return listener;
    }

    public static void applyPaddingForDirection(View view, int pStart, int pEnd) {
        applyPadding(view, RtlUtils.isRtl(), pStart, pEnd);
    }

    /**
     * Start/end are swapped in RTL; a zero value keeps the view's existing left or right padding.
     * E.g. RTL, start 8, end 0 sets right 8 and keeps left.
     */
    public static void applyPadding(View view, boolean isRtl, int pStart, int pEnd) {

        // handle rtl if needed
        if (isRtl) {
            int tmp = pStart;
            pStart = pEnd;
            pEnd = tmp;
        }

        if (pStart == 0) {
            pStart = view.getPaddingLeft();
        }

        if (pEnd == 0) {
            pEnd = view.getPaddingRight();
        }

        view.setPadding(pStart, view.getPaddingTop(), pEnd, view.getPaddingBottom());
    }

    public static int adjustGravity(boolean rtl, int gravity) {
        // set the correct gravity
        if ((gravity & Gravity.START) == Gravity.START) {
            // Removes START's bits and sets a fixed LEFT or RIGHT; START is checked first, so a
            // value with both keeps only that.
            int g = gravity & (~Gravity.START);
            return rtl ? (g | Gravity.RIGHT) : (g | Gravity.LEFT);
        } else if ((gravity & Gravity.END) == Gravity.END) {
            int g = gravity & (~Gravity.END);
            return rtl ? (g | Gravity.LEFT) : (g | Gravity.RIGHT);
        }
        return gravity;
    }

    /**
     * Provider used before install: always RTL, and no context, so views use their own.
     */
    private static class RtlByDefault implements RtlProvider {

        @Override
        public boolean isRtl() {
            return true;
        }

        @Override
        public Context getRtlContext() {
            return null;
        }
    }
}
