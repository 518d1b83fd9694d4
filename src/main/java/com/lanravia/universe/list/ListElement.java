/*
 * The base model for list elements: child elements, pagination, colour, height, padding, spacing
 * and layout options, each read by Gson from a short or a long JSON key. Its attributes serve as
 * its element view. Pagination is a nested parcelable pair of self and next strings.
 */
package com.lanravia.universe.list;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.commons.misc.Padding;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

import java.util.List;

public abstract class ListElement extends Element {


    @Override
    public ElementView getElementView() {
        return getAttributes();
    }


    /**
     * Children are typed as Element, so a list can mix any element kinds.
     */
    @SerializedName(value = "e", alternate = "elements")
    public abstract List<Element> getElements();


    @SerializedName(value = "p", alternate = "pagination")
    public abstract Pagination getPagination();

    @SerializedName(value = "c", alternate = "color")
    public abstract Color getColor();

    /**
     * The height is boxed, so null means no height was given.
     */
    @SerializedName(value = "h", alternate = "height")
    public abstract Integer getHeight();

    @SerializedName(value = "pd", alternate = "padding")
    public abstract Padding getPadding();

    @SerializedName(value = "sd", alternate = "space_decoration")
    public abstract Padding getSpaceDecoration();

    /**
     * The layout manager is stored as a plain string, so any value passes through.
     */
    @SerializedName(value = "lm", alternate = "layout_manager")
    public abstract String getLayoutManager();

    @SerializedName(value = "sc", alternate = "span_count")
    public abstract Integer getSpanCount();

    @SerializedName(value = "cw", alternate = "column_width")
    public abstract Integer getColumnWidth();

    public abstract ListElementAttributes getAttributes();

    @AutoValue
    public static abstract class Pagination implements Parcelable {

        @SerializedName(value = "s", alternate = "self")
        public abstract String getSelf();

        @SerializedName(value = "n", alternate = "next")
        public abstract String getNext();


        public static TypeAdapter<Pagination> typeAdapter(Gson gson) {
            return new PaginationTypeAdapter(gson);
        }

        /**
         * Either link may be null, and BasicListElement uses create(null, null) as its empty
         * default.
         */
        public static Pagination create(final String self, final String next) {
            return new AutoValue_ListElement_Pagination(self, next);
        }

    }
}
