/*
 * Gson factory that picks the adapter for each list type. It tests the requested raw class against
 * five known types in order and returns that type's own typeAdapter(gson).
 */
package com.peltetia.lib.universe.list.registry;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.list.BasicListElement;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.floatinglist.FloatingList;
import com.peltetia.lib.universe.list.listbackground.ListBackground;
import com.peltetia.lib.universe.list.weightlist.WeightList;

public final class ListTypeAdapterFactory extends ListTypeAdapterProvider {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> clazz = type.getRawType();

        // isAssignableFrom also matches subclasses, so a request for a subclass of one of these
        // types gets the base type's adapter. The first matching branch wins.
        if (BasicListElement.class.isAssignableFrom(clazz)) {
            return (TypeAdapter<T>) BasicListElement.typeAdapter(gson);
        } else if (FloatingList.class.isAssignableFrom(clazz)) {
            return (TypeAdapter<T>) FloatingList.typeAdapter(gson);
        } else if (ListBackground.class.isAssignableFrom(clazz)) {
            return (TypeAdapter<T>) ListBackground.typeAdapter(gson);
        } else if (ListElement.Pagination.class.isAssignableFrom(clazz)) {
            return (TypeAdapter<T>) ListElement.Pagination.typeAdapter(gson);
        } else if (WeightList.class.isAssignableFrom(clazz)) {
            return (TypeAdapter<T>) WeightList.typeAdapter(gson);
        } else {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // its other factories.
            return null;
        }
    }
}
