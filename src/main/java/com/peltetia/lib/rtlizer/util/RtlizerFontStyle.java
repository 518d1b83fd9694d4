package com.peltetia.lib.rtlizer.util;

/**
 * The text style of the font. See
 * {@link android.graphics.Typeface#BOLD}.
 */
public enum RtlizerFontStyle {
    /**
     * The order matters: TypefaceSpec stores ordinal(), which must line up with Typeface NORMAL,
     * BOLD, ITALIC, BOLD_ITALIC (0 to 3).
     */
    NORMAL, BOLD, ITALIC, BOLD_ITALIC
}
