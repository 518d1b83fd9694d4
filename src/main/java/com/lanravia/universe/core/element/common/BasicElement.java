/*
 * Plain Element with no extra fields whose view is its builder. of wraps an atom in a new instance
 * built by setting just that atom, and typeAdapter supplies a Gson adapter with default flags set.
 */
package com.lanravia.universe.core.element.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class BasicElement extends Element {

    @Override
    public ElementView getElementView() {
        return toBuilder();
    }

    public static BasicElementBuilder builder() {
        return new BasicElementBuilderImpl();
    }

    public static BasicElement of(Atom atom) {
        return builder()
                .atom(atom)
                .build();
    }

    public static TypeAdapter<BasicElement> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new BasicElementAdapter(gson));
    }

    public abstract BasicElementBuilder toBuilder();
}
