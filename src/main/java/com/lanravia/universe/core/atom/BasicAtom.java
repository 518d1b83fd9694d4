/*
 * Atom that holds only a name; create builds one, and asking it for a creator throws a
 * RuntimeException instead of returning null.
 */
package com.lanravia.universe.core.atom;

import com.lanravia.universe.core.creator.Creator;

public abstract class BasicAtom implements Atom {


    public static BasicAtom create(String name) {
        return new AutoValue_BasicAtom(name);
    }

    @Override
    public <T extends Creator> T getCreator(String creatorName) {
        throw new RuntimeException("This atom doesn't support creators");
    }
}
