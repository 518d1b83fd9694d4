/*
 * Republishes the generated R.styleable attribute arrays and index constants under public names in
 * ResourceIds.Styleables. Each int[] is an attribute set passed to obtainStyledAttributes, and
 * each int is a position within the array named by its prefix.
 */
package com.peltetia.lib.rtlizer;

/**
 * The styleables that RtlButton and RtlEditText read.
 */
public final class ResourceIds {
    /**
     * Holds nothing but copies of R values, read once when the class loads.
     */
    public static final class Styleables {
        public static final int[] RtlButton = R.styleable.RtlButton;
        public static final int RtlButton_android_gravity = R.styleable.RtlButton_android_gravity;
        public static final int RtlButton_android_text = R.styleable.RtlButton_android_text;
        public static final int RtlButton_android_textSize = R.styleable.RtlButton_android_textSize;
        /**
         * Both disable_rtlizer and rtlizer_disable are exported, and likewise for force and font,
         * so each spelling keeps its own index into RtlButton.
         */
        public static final int RtlButton_disable_rtlizer = R.styleable.RtlButton_disable_rtlizer;
        public static final int RtlButton_force_rtlizer = R.styleable.RtlButton_force_rtlizer;
        public static final int RtlButton_rtlizerFont = R.styleable.RtlButton_rtlizerFont;
        public static final int RtlButton_rtlizer_disable = R.styleable.RtlButton_rtlizer_disable;
        public static final int RtlButton_rtlizer_font = R.styleable.RtlButton_rtlizer_font;
        public static final int RtlButton_rtlizer_force = R.styleable.RtlButton_rtlizer_force;
        /**
         * Indexes prefixed RtlEditText_ are only valid against this array, not RtlButton, even
         * where attribute names match.
         */
        public static final int[] RtlEditText = R.styleable.RtlEditText;
        public static final int RtlEditText_android_gravity = R.styleable.RtlEditText_android_gravity;
        public static final int RtlEditText_android_text = R.styleable.RtlEditText_android_text;
        public static final int RtlEditText_android_textSize = R.styleable.RtlEditText_android_textSize;
        public static final int RtlEditText_disable_rtlizer = R.styleable.RtlEditText_disable_rtlizer;
        public static final int RtlEditText_force_rtlizer = R.styleable.RtlEditText_force_rtlizer;
        public static final int RtlEditText_rtlizerFont = R.styleable.RtlEditText_rtlizerFont;
        public static final int RtlEditText_rtlizer_disable = R.styleable.RtlEditText_rtlizer_disable;
        public static final int RtlEditText_rtlizer_font = R.styleable.RtlEditText_rtlizer_font;
        public static final int RtlEditText_rtlizer_force = R.styleable.RtlEditText_rtlizer_force;
        /**
         * RtlEditText has padStart and padEnd indexes, but RtlButton has none.
         */
        public static final int RtlEditText_padEnd = R.styleable.RtlEditText_padEnd;
        public static final int RtlEditText_padStart = R.styleable.RtlEditText_padStart;
        /**
         * These two index R.styleable.RtlTextView, an array not republished here, so they are not
         * valid against RtlEditText or RtlButton.
         */
        public static final int RtlTextView_padEnd = R.styleable.RtlTextView_padEnd;
        public static final int RtlTextView_padStart = R.styleable.RtlTextView_padStart;
    }
}
