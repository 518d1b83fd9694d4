/*
 * Element subtype that adds a text property serialised as tx. Its Basic variant provides a builder
 * preset with UniverseAtoms.element and a Gson adapter that defaults to the same atom. Generic
 * Element code reaches that builder through toElementBuilder.
 */
package ir.quavilin.peltetia.universe.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;

public abstract class TextElement extends Element {

    @AutoValue
    public static abstract class Basic extends TextElement {

        @AutoValue.Builder
        public static abstract class BasicBuilder extends TextElementBuilder<BasicBuilder, Basic> {
        }

        /**
         * Every builder from here starts with its atom already set to UniverseAtoms.element, so
         * callers need only set the other properties.
         */
        public static BasicBuilder builder() {
            return new $$AutoValue_TextElement_Basic.TextElementBasicBuilder().setAtom(UniverseAtoms.element);
        }

        public static TypeAdapter<Basic> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_TextElement_Basic.TextElementBasicTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
        }

        /**
         * Lets code that holds only an Element obtain a builder seeded with this instance's
         * values, through AutoValue's toBuilder.
         */
        @Override
        public ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        public abstract BasicBuilder toBuilder();
    }

    /**
     * Adds setText to the generic ElementBuilder; B is the concrete builder type, so setText
     * chains without a cast.
     */
    public static abstract class TextElementBuilder<B extends ElementBuilder, M extends Element> extends ElementBuilder<B, M> {
        public abstract B setText(String text);
    }

    @SerializedName("tx")
    public abstract String getText();
}
