/*
 * Deprecated entry point for callers that still pass a FontType. Both static methods forward to
 * the RtlizerFontManager default spec, so the context and font type have no effect. initialize
 * must have run first, because getInstance returns null until it does.
 */
package com.peltetia.lib.rtlizer.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Delegates to {@link RtlizerFontManager}.
 */
@Deprecated
public class RtlFont {

    private static final HashMap<FontType, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getTypeface(Context ctx, FontType fontType) {
        return RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
    }

    public static void applyFont(TextView textView, FontType fontType) {
        RtlizerFontManager.getInstance().applyDefault(textView);
    }

    @Deprecated
    public enum FontType {
        REGULAR,
        REGULAR_UI,
        BOLD,
        BOLD_UI
    }

}
