/*
 * Gson factory that hands out the adapters for six commons value types by testing the requested
 * raw type with isAssignableFrom. Subclasses such as AutoValue_Divider therefore get their base
 * type's adapter.
 */
package com.peltetia.lib.universe.commons.registry;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.commons.divider.Divider;
import com.peltetia.lib.universe.commons.misc.BackColor;
import com.peltetia.lib.universe.commons.misc.Gradient;
import com.peltetia.lib.universe.commons.misc.Gravity;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.commons.space.Space;

public final class CommonsTypeAdapterFactory extends CommonsFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Checks run in a fixed order and the first match wins.
    if (BackColor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BackColor.typeAdapter(gson);
    }
    if (Divider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Divider.createAdapter(gson);
    }
    if (Gradient.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Gradient.typeAdapter(gson);
    }
    if (Gravity.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Gravity.typeAdapter(gson);
    }
    if (Padding.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Padding.typeAdapter(gson);
    }
    if (Space.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Space.typeAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson moves on to its other
    // factories.
    return null;
  }
}
