/*
 * A concrete text element whose view is its builder. builder() starts from TextBuilderImpl, and
 * typeAdapter wraps TextTypeAdapter with Element.wrapTypeAdapter.
 */
package com.lanravia.universe.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class Text extends IText {

    abstract public TextBuilder getBuilder();

    @Override
    public ElementView getElementView() {
        return getBuilder();
    }

    public static TextBuilder builder() {
        return new TextBuilderImpl();
    }

    public static TypeAdapter<Text> typeAdapter(Gson gson) {
        return Element.wrapTypeAdapter(new TextTypeAdapter(gson));
    }
}
