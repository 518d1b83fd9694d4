/*
 * Describes the JSON shape and accessors shared by list elements: the child elements, pagination
 * links, color, size, padding, spacing and layout settings that BaseListBinder reads when binding.
 * Each property uses Gson's SerializedName, where the first name is the key written and the
 * alternate is also accepted when reading, so payloads may use short or long keys. Pagination
 * holds a self and a next link and is parsed by a handwritten adapter that follows the same
 * naming.
 */
package com.peltetia.lib.universe.list;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.element.Element;

import java.util.List;

public abstract class ListElement extends Element {

    @SerializedName(value = "e", alternate = "elements")
    public abstract List<Element> getElements();

    @SerializedName(value = "p", alternate = "pagination")
    public abstract Pagination getPagination();

    @SerializedName(value = "c", alternate = "color")
    public abstract Color getColor();

    /**
     * Height in dp; the binder converts it to pixels and leaves the current height when null.
     */
    @SerializedName(value = "h", alternate = "height")
    public abstract Integer getHeight();

    @SerializedName(value = "pd", alternate = "padding")
    public abstract Padding getPadding();

    @SerializedName(value = "sd", alternate = "space_decoration")
    public abstract Padding getSpaceDecoration();

    /**
     * One of vertical, horizontal, grid or grid_horizontal; null or any other value gives a
     * vertical list.
     */
    @SerializedName(value = "lm", alternate = "layout_manager")
    public abstract String getLayoutManager();

    /**
     * Used as the grid span count when set; otherwise columnWidth, in dp, decides the count.
     */
    @SerializedName(value = "sc", alternate = "span_count")
    public abstract Integer getSpanCount();

    @SerializedName(value = "cw", alternate = "column_width")
    public abstract Integer getColumnWidth();

    public abstract ListElement.ListElementBuilder toBuilder();

    /**
     * Both builder conversions of a list element come from toBuilder.
     */
    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    public static abstract class ListElementBuilder
        <B extends ListElement.ListElementBuilder, E extends ListElement>
        extends Element.ElementBuilder<B, E> {

        public abstract B setPagination(ListElement.Pagination pagination);

        public abstract B setElements(List<Element> elements);
    }

    @AutoValue
    public static abstract class Pagination implements Parcelable {

        public static TypeAdapter<ListElement.Pagination> typeAdapter(Gson gson) {
            return new $AutoValue_ListElement_Pagination.PaginationTypeAdapter(gson);
        }

        /**
         * Either link may be null; a null next makes the next bind of a list replace its items.
         */
        public static ListElement.Pagination of(String self, String next) {
            return new AutoValue_ListElement_Pagination(self, next);
        }

        @SerializedName(value = "s", alternate = "self")
        public abstract String getSelf();

        @SerializedName(value = "n", alternate = "next")
        public abstract String getNext();
    }
}
