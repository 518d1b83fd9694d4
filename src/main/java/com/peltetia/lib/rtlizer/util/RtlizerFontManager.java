/*
 * Holds one process-wide font setup. initialize builds the singleton around a required default
 * TypefaceSpec, and the apply methods copy a spec's line spacing, text size and typeface onto a
 * TextView. Named lookups go through getSpec, which falls back to the default spec. getInstance
 * returns null until initialize has run, and a second initialize replaces the instance.
 */
package com.peltetia.lib.rtlizer.util;

import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class RtlizerFontManager {

    private static RtlizerFontManager instance;

    private final Map<String, TypefaceSpec> specs;
    private final TypefaceSpec defaultSpec;

    private RtlizerFontManager(TypefaceSpec defaultSpec) {
        this.specs = new HashMap<>();
        this.defaultSpec = defaultSpec;
    }

    /**
     * Rejects a null default so that every later fallback has a spec to return. It returns the new
     * instance so callers can chain on it.
     */
    public static RtlizerFontManager initialize(TypefaceSpec defaultSpec) {
        if (defaultSpec == null) {
            throw new IllegalArgumentException("default font cannot be null");
        }
        instance = new RtlizerFontManager(defaultSpec);
        return instance;
    }

    public static RtlizerFontManager getInstance() {
        return instance;
    }

    public void applyDefault(TextView textView) {
        applySpec(textView, defaultSpec);
    }

    public void applyNamed(TextView textView, String fontName) {
        TypefaceSpec spec = getSpec(fontName);
        applySpec(textView, spec);
    }

    /**
     * Line spacing and text size are applied only when the spec sets them; otherwise the view
     * keeps its own values. Spacing is a multiplier with zero extra added, size is in sp, and the
     * style int goes along with the typeface.
     */
    public void applySpec(TextView textView, TypefaceSpec spec) {
        Float lineSpacing = spec.getLineSpacing();
        if (lineSpacing != null) {
            textView.setLineSpacing(0, lineSpacing);
        }

        Float textSize = spec.getTextSize();
        if (textSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        textView.setTypeface(spec.getTypeface(), spec.getStyle());
    }

    /**
     * Never returns null. A null name gives the default spec, and an unknown name gives the
     * default spec and logs a warning.
     */
    public TypefaceSpec getSpec(String fontName) {
        if (fontName == null) {
            return defaultSpec;
        }

        TypefaceSpec spec = specs.get(fontName);
        if (spec == null) {
            Log.w("RtlizerFont", "RtlizerFont with name '" + fontName + "' was not found was not found");
            return defaultSpec;
        }

        return spec;
    }

    public TypefaceSpec getDefaultSpec() {
        return defaultSpec;
    }


    public static class Placeholder {
    }

}
