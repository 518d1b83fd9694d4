/*
 * Atom that finds creators either in its own list or, when no list is set, in CreatorRegistry
 * under the atom's name.
 */
package com.lanravia.universe.core.atom.creator;

import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.CreatorRegistry;
import com.lanravia.universe.core.creator.Creator;

import java.util.List;

public abstract class CreatorAtom implements Atom {

    public static CreatorAtomBuilder builder() {
        return new CreatorAtomBuilderImpl();
    }


    List<com.lanravia.universe.core.creator.Creator> creators;

    @Override
    public <T extends Creator> T getCreator(String creatorName) {
        // Null means the lookup goes to the registry; a non-null list, even an empty one, is
        // searched on its own, and a miss returns null.
        if (creators == null) {
            return CreatorRegistry.get(getName()).getCreator(creatorName);
        } else {
            for (com.lanravia.universe.core.creator.Creator creator : creators) {
                // creatorName must be non-null here, or equals throws.
                if (creatorName.equals(creator.getName()))
                    return (T) creator;
            }
            return null;
        }
    }
}
