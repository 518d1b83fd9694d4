package com.peltetia.lib.universe.list.floatinglist;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;

@AutoValue
public abstract class FloatingList extends ListElement {

    /**
     * Builds the Gson adapter with element defaults applied by Element.applyDefaultFlags and with an
     * empty pagination, so a parsed list never has a null pagination unless that is passed in
     * explicitly.
     */
    public static TypeAdapter<FloatingList> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(
                new $AutoValue_FloatingList.FloatingListTypeAdapter(gson)
        )
                .setDefaultPagination(ListElement.Pagination.of(null, null));
    }

    /**
     * Serialized as "i"; "icon" is also accepted when reading.
     */
    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toFloatingListBuilder();
    }

    @Override
    public ListElement.ListElementBuilder toBuilder() {
        return toFloatingListBuilder();
    }

    public abstract FloatingListBuilder toFloatingListBuilder();

    @AutoValue.Builder
    public abstract static class FloatingListBuilder extends ListElement.ListElementBuilder<FloatingListBuilder, FloatingList> {
        public abstract FloatingListBuilder setIcon(Image icon);
    }

}
