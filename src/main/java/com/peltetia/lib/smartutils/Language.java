/*
 * Maps languages to codes and to integers that a Gson serializer and deserializer pair write to
 * and read from JSON.
 */
package com.peltetia.lib.smartutils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum Language {
    PERSIAN("FA"), ENGLISH("EN"), NONE(null);
    public String lang;

    Language(String lang) {
        this.lang = lang;
    }

    public static final String ARG_LANGUAGE = "_arg_language";

    /**
     * Only 1 maps to ENGLISH; 2 and every other number map to PERSIAN.
     */
    public static Language fromInt(int i) {
        switch (i) {
            case 1:
                return ENGLISH;
            case 2:
            default:
                return PERSIAN;
        }
    }

    public static int toInt(Language language) {
        // Any value other than ENGLISH, including NONE and null, becomes 2, so NONE reads back as
        // PERSIAN.
        if (language == ENGLISH)
            return 1;
        return 2;
    }

    public static class LanguageSerializer implements JsonSerializer<Language> {

        @Override
        public JsonElement serialize(Language src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(toInt(src));
        }
    }

    public static class LanguageDeserializer implements JsonDeserializer<Language> {

        @Override
        public Language deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Throws if the JSON value cannot be read as an int.
            return fromInt(json.getAsInt());
        }
    }
}
