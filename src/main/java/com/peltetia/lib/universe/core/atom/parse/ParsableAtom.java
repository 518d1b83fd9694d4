/*
 * Wraps an existing Atom together with a model class and forwards getId and getCreator to the
 * wrapped atom, so the pair can be used wherever an Atom is expected. The create factory returns
 * the Parcelable concrete subclass.
 */
package com.peltetia.lib.universe.core.atom.parse;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.BindingCreator;

@AutoValue
public abstract class ParsableAtom implements Atom {

    public static ParsableAtom create(Atom atom, Class<?> model) {
        return new AutoValue_ParsableAtom(atom, model);
    }

    @Override
    public String getId() {
        return atom().getId();
    }

    @Override
    public <T extends BindingCreator> T getCreator(String name) {
        return atom().getCreator(name);
    }

    public abstract Atom atom();

    /**
     * Model class for this atom.
     *
     * @return model class
     */
    public abstract Class<?> model();

}
