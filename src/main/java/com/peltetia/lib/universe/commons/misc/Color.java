/*
 * Wraps a color string that is either a literal starting with "#" or a name resolved through the
 * current theme, and turns it into an Android color int. toColorInt parses literals directly and
 * sends names to ThemeColors, while toColorIntOr and colorOr add a fallback. Gson writes and reads
 * a Color as a plain JSON string.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@AutoValue
public abstract class Color implements Parcelable {

    public abstract String getValue();

    public static Color of(final String value) {
        return new AutoValue_Color(value);
    }

    /**
     * A null color returns fallback without parsing; a non-null one falls back only if parsing
     * throws.
     */
    public static int colorOr(final Color color, final int fallback) {
        return color == null ? fallback : color.toColorIntOr(fallback);
    }

    public int toColorInt() {
        if (getValue().startsWith("#")) {
            return android.graphics.Color.parseColor(getValue());
        }
        // A name missing from the theme resolves to the white value that ThemeColors returns for
        // unknown keys.
        return android.graphics.Color.parseColor(lookupTheme(getValue()));
    }

    public String lookupTheme(String name) {
        return ThemeColors.getInstance().lookupColor(name);
    }

    public int toColorIntOr(final int fallback) {
        // Catches every Exception, such as a bad format from parseColor or a null value, and
        // returns fallback.
        try {
            return toColorInt();
        } catch (final Exception e) {
            return fallback;
        }
    }

    public static class ColorSerializer implements JsonSerializer<Color> {
        @Override
        public JsonElement serialize(final Color src, final Type typeOfSrc, final JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class ColorDeserializer implements JsonDeserializer {
        @Override
        public Color deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context) {
            return Color.of(json.getAsString());
        }
    }
}
