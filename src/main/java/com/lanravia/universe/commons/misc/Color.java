/*
 * Color kept as a string and turned into a packed ARGB int by Android's color parser, with
 * fallbacks for bad or null input.
 */
package com.lanravia.universe.commons.misc;

import android.os.Parcelable;

public abstract class Color implements Parcelable {

    public abstract String getHexString();

    public int toArgb() {
        return android.graphics.Color.parseColor(getHexString());
    }

    public int toArgbOrDefault(int def) {
        // Any parse failure, such as a malformed string, yields def instead of an exception.
        try {
            return toArgb();
        } catch (Exception e) {
            return def;
        }
    }

    public static Color of(String color) {
        return new AutoValue_Color(color);
    }

    /**
     * A null color also returns def, so callers need no null check.
     */
    public static int orDefault(Color c, int def) {
        return c == null ? def : c.toArgbOrDefault(def);
    }

}
