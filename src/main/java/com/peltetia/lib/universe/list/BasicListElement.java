/*
 * Declares the concrete list element type, its builder and its Gson adapter; both builder
 * conversions return the same builder().
 */
package com.peltetia.lib.universe.list;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class BasicListElement extends ListElement {

    /**
     * Presets pagination to two null links before Element.applyDefaultFlags. An element parsed
     * without a pagination key therefore still has one, which BaseListBinder.updateAdapter
     * dereferences.
     */
    public static TypeAdapter<BasicListElement> typeAdapter(Gson gson) {
        $AutoValue_BasicListElement.GsonAdapter gsonAdapter = new $AutoValue_BasicListElement.GsonAdapter(gson);
        return Element.applyDefaultFlags(gsonAdapter.setPagination(ListElement.Pagination.of(null, null)));
    }

    public abstract BasicListElement.BasicListElementBuilder builder();

    @Override
    public ListElement.ListElementBuilder toBuilder() {
        return builder();
    }

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return builder();
    }

    @AutoValue.Builder
    public static abstract class BasicListElementBuilder extends ListElementBuilder<BasicListElementBuilder, BasicListElement> {
    }
}
