/*
 * Adds a background image to the list element model, and connects it to Gson parsing and to a
 * builder that carries the extra property.
 */
package com.peltetia.lib.universe.list.listbackground;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;

@AutoValue
public abstract class ListBackground extends ListElement {

    @Override
    public Element.ElementBuilder toElementBuilder() {
        // Both builder conversions return the background-specific builder, so copying through the
        // generic toBuilder or toElementBuilder keeps the background.
        return toListBackgroundBuilder();
    }

    /**
     * Read from the JSON key "b", and "background" is also accepted.
     */
    @SerializedName(value = "b", alternate = "background")
    public abstract Image getBackground();

    @Override
    public ListElement.ListElementBuilder toBuilder() {
        return toListBackgroundBuilder();
    }

    public static TypeAdapter<ListBackground> typeAdapter(Gson gson) {
        // Applies the shared default flags and uses a pagination with both values null as the
        // default pagination.
        return Element.applyDefaultFlags(new $AutoValue_ListBackground.ListBackgroundTypeAdapter(gson))
                .setDefaultPagination(ListElement.Pagination.of(null, null));
    }

    public abstract ListBackgroundBuilder toListBackgroundBuilder();

    @AutoValue.Builder
    public static abstract class ListBackgroundBuilder extends ListElementBuilder<ListBackgroundBuilder, ListBackground> {

        public abstract ListBackgroundBuilder setBackground(Image background);
    }
}
