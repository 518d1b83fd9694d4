package com.lanravia.universe.core.atom.parse;

import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.creator.Creator;

/**
 * Instances of this class are Atoms with extra info like type
 */
public abstract class ParsableAtom implements Atom {

    /**
     * Wraps an existing atom; the type is extra data alongside it.
     */
    public static ParsableAtom of(Atom atom, Class<?> type) {
        return new AutoValue_ParsableAtom(atom, type);
    }

    /**
     * @return atom
     */
    public abstract Atom getAtom();

    /**
     * get the type of the atom
     *
     * @return type of atom
     */
    public abstract Class<?> getType();


    /**
     * Name and creators always come from the wrapped atom; the type plays no part in either.
     */
    @Override
    public String getName() {
        return getAtom().getName();
    }

    @Override
    public <T extends Creator> T getCreator(String creatorName) {
        return getAtom().getCreator(creatorName);
    }

}
