/*
 * Process-wide registry of Atoms keyed by name, where each atom also gets a number equal to how
 * many atoms were registered before it. Lookups by name, by index and by atom all read one map
 * under one lock. Every miss throws AtomNotRegisteredException rather than returning null.
 */
package com.lanravia.universe.core.misc;

import com.lanravia.universe.core.atom.Atom;

import java.util.HashMap;
import java.util.Map;

public class UniverseStorage {
    private static UniverseStorage instance = new UniverseStorage();
    private final Map<String, AtomEntry> atoms = new HashMap<>();
    private final Object lock = new Object();

    private UniverseStorage() {
    }

    public static UniverseStorage getInstance() {
        return instance;
    }

    public void register(Atom atom) {
        // A name that is already present throws before the map changes, so the first registration
        // of that name keeps its index.
        if (atoms.containsKey(atom.getName())) throw new AtomAlreadyRegisteredException(atom);
        synchronized (lock) {
            // The index is the map size before insertion: registering A, B, then C gives 0, 1, 2.
            // Nothing removes entries, so indexes stay dense and unique.
            atoms.put(atom.getName(), new AtomEntry(this, atoms.size(), atom));
        }
    }

    public Atom getAtomById(String id) {
        final AtomEntry atomDefinition;
        synchronized (lock) {
            atomDefinition = atoms.get(id);
        }
        if (atomDefinition == null) throw new AtomNotRegisteredException(id);
        else return atomDefinition.getAtom();
    }

    public Atom getAtomAt(int index) {
        synchronized (lock) {
            // Indexes are stored as values, not keys, so this scans every entry and its cost grows
            // with the number of atoms.
            for (AtomEntry entry : atoms.values()) {
                if (entry.getIndex() == index) {
                    return entry.getAtom();
                }
            }
        }
        throw new AtomNotRegisteredException(index);
    }

    public int getIndexOf(Atom atom) {
        synchronized (lock) {
            // Looks up by the atom's name, so a different Atom object with the same name gets the
            // registered entry's index.
            return findEntry(atom).getIndex();
        }
    }

    private AtomEntry findEntry(Atom atom) {
        AtomEntry atomDefinition = atoms.get(atom.getName());
        if (atomDefinition == null) throw new AtomNotRegisteredException(atom);
        else return atomDefinition;
    }

    class AtomAlreadyRegisteredException extends RuntimeException {
        public AtomAlreadyRegisteredException(Atom atom) {
            super("atom '" + atom + "' was already registered in the universe");
        }
    }

    class AtomNotRegisteredException extends RuntimeException {

        public AtomNotRegisteredException(int atomId) {
            super("atom with id '" + atomId + "' was not registered in the universe");
        }


        public AtomNotRegisteredException(String name) {
            super("atom with id '" + name + "' was not registered in the universe");
        }

        public AtomNotRegisteredException(Atom atom) {
            super("atom '" + atom + "' was not registered in the universe");
        }
    }
}
