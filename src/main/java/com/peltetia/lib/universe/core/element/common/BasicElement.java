/*
 * Defines the plain element kind, which adds no properties to Element, and gives it a builder, a
 * way back from an instance to its builder, a one-atom shortcut and a Gson adapter.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class BasicElement extends Element {

    /**
     * Returns this element's own typed Builder, so code that only holds an Element can copy and
     * edit it.
     */
    @Override
    public ElementBuilder<?, ?> toElementBuilder() {
        return toBuilder();
    }

    public abstract BasicElement.Builder toBuilder();

    public static BasicElement.Builder builder() {
        return new $$AutoValue_BasicElement.BasicElementBuilder();
    }

    /**
     * Sets only the atom before building and leaves every other property unset on the builder.
     */
    public static BasicElement of(Atom atom) {
        return builder().setAtom(atom).build();
    }

    /**
     * The raw adapter is passed through Element.applyDefaultFlags before it is returned.
     */
    public static TypeAdapter<BasicElement> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_BasicElement.BasicElementTypeAdapter(gson));
    }

    @AutoValue.Builder
    public static abstract class Builder extends ElementBuilder<Builder, BasicElement> {
    }
}
