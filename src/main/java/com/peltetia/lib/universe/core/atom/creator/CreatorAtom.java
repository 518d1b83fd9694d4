/*
 * Atom that carries a list of named BindingCreators. The builder gathers creators, builds the
 * id-only atom through the inherited build path, then assigns its list to the atom's private
 * field. getCreator scans that list by name, and an atom whose list is null, as after
 * unparcelling, delegates to the atom registered under the same id.
 */
package com.peltetia.lib.universe.core.atom.creator;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.BindingCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class CreatorAtom implements Atom {

    public static Builder builder() {
        return new $AutoValue_CreatorAtom.Builder();
    }

    /**
     * Returns the first creator whose getName equals name, or null when none matches. The cast to
     * T is unchecked, so a mismatched expected type fails at the caller, and a null name throws on
     * equals.
     */
    @Override
    public <T extends BindingCreator> T getCreator(String name) {
        if (creators == null) {
            return Universe.findAtom(getId()).getCreator(name);
        }
        for (BindingCreator creator : creators) {
            if (name.equals(creator.getName())) {
                return (T) creator;
            }
        }
        return null;
    }

    /**
     * Left out of equals and hashCode, so two atoms with the same id are equal whatever creators
     * they hold.
     */
    private List<BindingCreator> creators;

    @AutoValue.Builder
    public abstract static class Builder extends Atom.Builder {

        private List<BindingCreator> creators = new ArrayList<>();

        Builder() {}

        @Override
        public abstract CreatorAtom.Builder setId(String id);

        public CreatorAtom.Builder addCreator(BindingCreator bindingCreator) {
            creators.add(bindingCreator);
            return this;
        }

        public CreatorAtom.Builder addCreators(BindingCreator... bindingCreator) {
            // This appends to any creators added earlier, keeping the list growable for later
            // addCreator calls.
            List<BindingCreator> all = new ArrayList<>(creators);
            all.addAll(Arrays.asList(bindingCreator));
            return setCreators(all);
        }

        CreatorAtom.Builder setCreators(List<BindingCreator> creators) {
            this.creators = creators;
            return this;
        }

        /**
         * super.build() reaches createCreatorAtom to make the id-only atom, and only afterwards is
         * the builder's list attached to it.
         */
        public CreatorAtom buildWithCreators() {
            CreatorAtom atom = (CreatorAtom) super.build();
            atom.creators = this.creators;
            return atom;
        }

        @Override
        public Atom build() {
            return buildWithCreators();
        }
    }
}
