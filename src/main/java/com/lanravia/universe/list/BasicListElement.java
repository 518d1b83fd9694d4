/*
 * A list element whose attributes come from getAttributes2, which serve both as its ListElement
 * attributes and as its element view. The builder and the type adapter both start from an empty
 * pagination.
 */
package com.lanravia.universe.list;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class BasicListElement extends ListElement {

    public abstract BasicListElementAttributes getAttributes2();

    @Override
    public ListElementAttributes getAttributes() {
        return getAttributes2();
    }

    @Override
    public ElementView getElementView() {
        return getAttributes2();
    }

    public static BasicListElementAttributes newBuilder() {
        // New builders start with a pagination whose self and next are null, rather than with no
        // pagination.
        return new BasicListElementBuilder().setPagination(Pagination.create(null, null));
    }

    public static TypeAdapter<BasicListElement> typeAdapter(Gson gson) {
        // When JSON omits pagination, the same empty pagination is used, and the default flags are
        // added as well.
        return Element.withDefaultFlags(new BasicListElementTypeAdapter(gson).setDefaultPagination(Pagination.create(null, null)));
    }


}
