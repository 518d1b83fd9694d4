/*
 * Element with the title that Titled requires, built through TitleElementBuilder and read or
 * written by Gson through an adapter that gets default flags when created.
 */
package com.lanravia.universe.core.element.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;

public abstract class TitleElement extends Element implements Titled {

    public static TitleElementBuilder builder() {
        return new TitleElementBuilderImpl();
    }

    public static TypeAdapter<TitleElement> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new TitleElementAdapter(gson));
    }

    @Override
    public abstract String getTitle();

}
