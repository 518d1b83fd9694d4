/*
 * Defines an element whose only added property is a title. Its builder takes the title through
 * setTitleText, and the generic setTitle from Titled forwards to it.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class TitleElement extends Element implements Titled {
    public static TitleElement.Builder builder() {
        return new $$AutoValue_TitleElement.TitleElementBuilder();
    }

    public static TypeAdapter<TitleElement> typeAdapter(Gson gson) {
        // The adapter is wrapped by Element.applyDefaultFlags, as with the other element kinds
        // here.
        return Element.applyDefaultFlags(new $AutoValue_TitleElement.TitleElementTypeAdapter(gson));
    }

    /**
     * getTitle is redeclared abstract here, so AutoValue treats the title as a property of this
     * class.
     */
    @Override
    public abstract String getTitle();

    @AutoValue.Builder
    public static abstract class Builder extends Titled.Builder {
        // The generic title setter forwards to the typed one
        @Override
        public Element.ElementBuilder setTitle(String title) {
            return setTitleText(title);
        }

        /**
         * The forwarding setTitle above relies on this property setter.
         */
        public abstract TitleElement.Builder setTitleText(String value);
    }
}
