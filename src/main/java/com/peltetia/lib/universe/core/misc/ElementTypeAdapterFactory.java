/*
 * Gson type adapter factory that returns the adapter of the first matching class, checked in this
 * order: BasicElement, BasicTarget, NetworkElement.Basic, SelfUpdate, SelfUpdate.Store,
 * TitleElement and UrlElement. Matching uses isAssignableFrom, so a subclass of a listed class
 * gets that class's adapter. When a type matches more than one class, the order of the checks
 * decides which adapter it gets. For any other type it returns null, which Gson takes as this
 * factory declining, so Gson moves on to its other factories.
 */
package com.peltetia.lib.universe.core.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.core.element.common.BasicElement;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.element.common.TitleElement;
import com.peltetia.lib.universe.core.element.common.UrlElement;
import com.peltetia.lib.universe.core.target.common.BasicTarget;

final public class ElementTypeAdapterFactory extends UniverseGsonFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the raw class is compared, so the requested type's generic arguments play no part
        // in the choice.
        final Class<?> rawType = typeToken.getRawType();

        if (BasicElement.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) BasicElement.typeAdapter(gson);
            return adapter;
        }
        else if (BasicTarget.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) BasicTarget.typeAdapter(gson);
            return adapter;
        }
        else if (NetworkElement.Basic.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) NetworkElement.Basic.typeAdapter(gson);
            return adapter;
        }
        else if (SelfUpdate.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) SelfUpdate.typeAdapter(gson);
            return adapter;
        }
        else if (SelfUpdate.Store.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) SelfUpdate.Store.typeAdapter(gson);
            return adapter;
        }
        else if (TitleElement.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) TitleElement.typeAdapter(gson);
            return adapter;
        }
        else if (UrlElement.class.isAssignableFrom(rawType)) {
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) UrlElement.typeAdapter(gson);
            return adapter;
        }
        else return null;
    }

}
