/*
 * Font settings built through TypefaceSpecBuilder. The constructor copies the builder's fields and
 * loads the typeface from the app's assets once, at build time, so the manager reuses one Typeface
 * for every view. Line spacing and text size stay null when unset, which the manager reads as
 * leave unchanged.
 */
package com.peltetia.lib.rtlizer.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceSpec {

    private final int style;
    private final Float lineSpacing;
    private final Float textSize;
    private final String name;
    private Typeface typeface;

    private TypefaceSpec(TypefaceSpecBuilder builder) {
        this.name = builder.name;
        // A missing style becomes NORMAL. The stored ordinal is passed straight to setTypeface, so
        // the enum order NORMAL, BOLD, ITALIC, BOLD_ITALIC must match Typeface's 0 to 3.
        this.style = (builder.style != null ? builder.style : RtlizerFontStyle.NORMAL).ordinal();
        this.lineSpacing = builder.lineSpacing;
        this.textSize = builder.textSize;
        // The builder's context and asset path must be set before build is called.
        this.typeface = Typeface.createFromAsset(builder.context.getAssets(), builder.assetPath);
    }

    public int getStyle() {
        return style;
    }

    public Float getLineSpacing() {
        return lineSpacing;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Float getTextSize() {
        return textSize;
    }

    public static final class TypefaceSpecBuilder {

        private String name;
        private String assetPath;

        private Float lineSpacing;
        private Float textSize;
        private RtlizerFontStyle style;

        private Context context;

        public TypefaceSpecBuilder(Context context) {
            this.context = context;
        }

        public TypefaceSpecBuilder setAssetPath (String assetPath) {
            this.assetPath = assetPath;
            return this;
        }

        public TypefaceSpec build() {
            return new TypefaceSpec(this);
        }

    }

}
