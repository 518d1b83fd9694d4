/*
 * Declares a list element that wraps one nested Element, read from JSON under the key "el" or
 * "element", and supplies its Gson type adapter and builder.
 */
package com.peltetia.lib.universe.list.weightlist;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.list.ListElement;

@AutoValue
public abstract class WeightList extends ListElement {

    @SerializedName(value = "el", alternate = "element")
    public abstract Element getElement();

    /**
     * Wraps the generated adapter with default flags and registers a default pagination of
     * Pagination.of(null, null).
     */
    public static TypeAdapter<WeightList> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_WeightList.WeightListTypeAdapter(gson))
                .setDefaultPagination(ListElement.Pagination.of(null, null));
    }

    /**
     * Narrows the return type so callers get the WeightList builder directly.
     */
    @Override
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder extends ListElementBuilder<Builder, WeightList> {
    }
}
