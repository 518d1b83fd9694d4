/*
 * Turns a theme attribute id into the string it resolves to, following references, or null when it
 * holds no string.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.util.TypedValue;

class ThemeResolver {
    public static CharSequence resolveThemeText(Context context, int resId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(resId, value, true);
        return value.string;
    }
}
