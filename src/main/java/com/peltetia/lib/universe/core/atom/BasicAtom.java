/*
 * Simplest Atom, made with of(id), which has no binding creators: getCreator always throws rather
 * than returning null.
 */
package com.peltetia.lib.universe.core.atom;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.binding.BindingCreator;

@AutoValue
public abstract class BasicAtom implements Atom {

    public static BasicAtom of(String id) {
        return new AutoValue_BasicAtom(id);
    }

    @Override
    public <T extends BindingCreator> T getCreator(String name) {
        throw new RuntimeException("This atom doesn't support creators");
    }
}
