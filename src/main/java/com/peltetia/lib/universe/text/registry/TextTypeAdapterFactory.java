/*
 * Gson calls create for each type it needs to read or write. This factory tests the type's raw
 * class against the text model classes in turn and returns the static typeAdapter of the first
 * class it matches. isAssignableFrom also matches subclasses of each model. Any other type gets
 * null, which tells Gson to try the next factory. The unchecked casts are needed because each
 * typeAdapter returns an adapter for its own model class, not for T, so the warning is suppressed
 * for the whole class.
 */
package com.peltetia.lib.universe.text.registry;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.text.Padding;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;
import com.peltetia.lib.universe.text.tagview.Tags;
import com.peltetia.lib.universe.text.text2.Text2;
import com.peltetia.lib.universe.text.text2drawable.Text2Drawable;
import com.peltetia.lib.universe.text.text2logo.Text2Logo;
import com.peltetia.lib.universe.text.text2percent.Text2Percent;

@SuppressWarnings("unchecked")
public final class TextTypeAdapterFactory extends BaseTypeAdapterFactory {


    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching uses only the erased class, so type arguments play no part in choosing an
        // adapter.
        Class<? super T> rawType = typeToken.getRawType();

        // The checks run in order and the first match wins, so a type assignable to more than one
        // of these classes gets the earlier adapter.
        if (DrawableText.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DrawableText.typeAdapter(gson);
        }

        if (Padding.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Padding.typeAdapter(gson);
        }

        if (Tags.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Tags.typeAdapter(gson);
        }

        if (com.peltetia.lib.universe.text.Text.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) com.peltetia.lib.universe.text.Text.typeAdapter(gson);
        }

        if (Text2.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Text2.typeAdapter(gson);
        }

        if (Text2Drawable.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Text2Drawable.typeAdapter(gson);
        }

        if (Text2Logo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Text2Logo.typeAdapter(gson);
        }

        if (Text2Percent.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Text2Percent.typeAdapter(gson);
        }

        // Null is Gson's signal that this factory does not handle the type.
        return null;
    }


}
