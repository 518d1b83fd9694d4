/*
 * Process-wide registry that maps each atom's string id to the atom and a sequential integer id.
 * Atoms can be looked up by either id, and an atom's integer id can be retrieved. Integer ids come
 * from the number of entries already stored, so the first atom gets 0, the next 1, and so on.
 */
package com.peltetia.lib.universe.core.misc;

import com.peltetia.lib.universe.core.atom.Atom;

import java.util.HashMap;
import java.util.Map;

public class UniverseStorage {

    private static UniverseStorage INSTANCE = new UniverseStorage();

    public static UniverseStorage getInstance() {
        return INSTANCE;
    }

    private final Map<String, RegisteredAtom> atoms = new HashMap<>();
    /**
     * Guards the map. getEntry does not take it, so its callers must hold it.
     */
    private final Object lock = new Object();

    private UniverseStorage() {
    }

    public void register(Atom atom) {
        // Rejects an atom whose string id is already present by throwing
        // AtomAlreadyRegisteredException.
        if (atoms.containsKey(atom.getId())) throw new AtomAlreadyRegisteredException(atom);
        synchronized (lock) {
            // size() is read before put, so with two atoms stored, the third gets integer id 2.
            atoms.put(atom.getId(), new RegisteredAtom(atoms.size(), atom));
        }
    }

    public Atom getAtom(String atomId) {
        RegisteredAtom registeredAtom;
        synchronized (lock) {
            registeredAtom = atoms.get(atomId);
        }
        if (registeredAtom == null) throw new AtomNotRegisteredException(atomId);
        else return registeredAtom.getAtom();
    }

    /**
     * Scans every entry because the map is keyed by string id, so the cost grows with the number
     * of atoms; it throws when no entry has the given integer id.
     */
    public Atom getAtomById(int atomId) {
        synchronized (lock) {
            for (RegisteredAtom atom : atoms.values()) {
                if (atom.getId() == atomId)
                    return atom.getAtom();
            }
        }
        throw new AtomNotRegisteredException(atomId);
    }

    public int getId(Atom atom) {
        synchronized (lock) {
            return getEntry(atom).getId();
        }
    }

    /**
     * Throws AtomNotRegisteredException when the atom's string id has no entry.
     */
    private RegisteredAtom getEntry(Atom atom) {
        final RegisteredAtom entry = atoms.get(atom.getId());
        if (entry == null) throw new AtomNotRegisteredException(atom);
        return entry;
    }

    private class AtomAlreadyRegisteredException extends RuntimeException {

        public AtomAlreadyRegisteredException(Atom atom) {
            super("atom '" + atom + "' was already registered in the universe");
        }
    }

    private class AtomNotRegisteredException extends RuntimeException {

        public AtomNotRegisteredException(int atomId) {
            super("atom with id '" + atomId + "' was not registered in the universe");
        }

        public AtomNotRegisteredException(String atomId) {
            super("atom with id '" + atomId + "' was not registered in the universe");
        }

        public AtomNotRegisteredException(Atom atom) {
            super("atom '" + atom + "' was not registered in the universe");
        }
    }

    private class RegisteredAtom {
        private final int id;
        private final Atom atom;

        private RegisteredAtom(int id, Atom atom) {
            this.id = id;
            this.atom = atom;
        }

        public int getId() {
            return id;
        }

        public Atom getAtom() {
            return atom;
        }

    }

}
