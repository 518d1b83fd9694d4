/*
 * Gson factory that gives MenuItem and Option types their own adapters, checking the requested raw
 * type with isAssignableFrom so subclasses also match. Returning null for any other type lets Gson
 * move on to its next factory.
 */
package com.peltetia.lib.universe.conductor.atom;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.conductor.option.MenuItem;
import com.peltetia.lib.universe.conductor.option.Option;

public final class GsonAdapterFactory extends TypeAdapterFactories {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

        Class<? super T> rawType = typeToken.getRawType();

        // MenuItem is checked first, so a type assignable to both classes gets the MenuItem
        // adapter.
        if (MenuItem.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MenuItem.typeAdapter(gson);
        }

        if (Option.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Option.typeAdapter(gson);
        }

        return null;
    }
}
