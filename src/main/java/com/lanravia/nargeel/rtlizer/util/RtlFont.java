/*
 * Loads one shared app font from assets, adds bold styling and a per-type line spacing, and
 * applies them to TextViews. configure sets the static font path and spacings. getTypeface builds
 * and caches one Typeface per FontType. applyFont combines it with the matching spacing.
 */
package com.lanravia.nargeel.rtlizer.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;

public class RtlFont {

  private static String fontPath;
  private static Float regularLineSpacing;
  private static Float uiLineSpacing;
  /**
   * Never cleared, so configure must run before the first lookup, or earlier typefaces persist.
   */
  private static final HashMap<FontType, Typeface> typefaceCache = new HashMap<>();

  public enum FontType {
    REGULAR,
    REGULAR_UI,
    BOLD,
    BOLD_UI,
  }

  public static void configure(String fontPath, Float regularLineSpacing, Float uiLineSpacing) {
    RtlFont.fontPath = fontPath;
    RtlFont.regularLineSpacing = regularLineSpacing;
    RtlFont.uiLineSpacing = uiLineSpacing;
  }

  public static Typeface getTypeface(Context context, FontType fontType) {
    Typeface typeface = typefaceCache.get(fontType);
    if (typeface == null) {
      typeface = createTypeface(context, fontType);
      typefaceCache.put(fontType, typeface);
    }
    return typeface;
  }

  private static Typeface createTypeface(Context context, FontType fontType) {
    Typeface typeface = Typeface.DEFAULT;

    // A null or empty path leaves Typeface.DEFAULT.
    if (!TextUtils.isEmpty(fontPath)) {
      typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    if (fontType == FontType.BOLD || fontType == FontType.BOLD_UI) {
      typeface = Typeface.create(typeface, Typeface.BOLD);
    }

    return typeface;
  }

  public static void applyFont(TextView textView, FontType fontType) {
    Typeface typeface = getTypeface(textView.getContext(), fontType);

    Float lineSpacing = getLineSpacing(fontType);
    if (lineSpacing != null) {
      // Adds 0 and multiplies by the factor, e.g. 1.2 gives 120% line height; a null factor leaves
      // spacing unchanged.
      textView.setLineSpacing(0, lineSpacing);
    }

    if (fontType == FontType.BOLD || fontType == FontType.BOLD_UI) {
      textView.setTypeface(typeface, Typeface.BOLD);
    } else {
      textView.setTypeface(typeface);
    }
  }

  private static Float getLineSpacing(FontType fontType) {
    switch (fontType) {
      case REGULAR:
      case BOLD:
        return regularLineSpacing;
      case REGULAR_UI:
      case BOLD_UI:
        return uiLineSpacing;
    }
    // Unreachable for the four current constants.
    throw new RuntimeException("no such font type");
  }

}
