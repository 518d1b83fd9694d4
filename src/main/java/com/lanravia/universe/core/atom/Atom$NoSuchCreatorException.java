/*
 * Unchecked error whose message names an atom and the creator it lacks.
 */
package com.lanravia.universe.core.atom;

public class Atom$NoSuchCreatorException extends RuntimeException {

    public Atom$NoSuchCreatorException(Atom atom, String creatorName) {
        super(String.format("Atom '%s' doesn't have '%s' Creator", atom.getName(), creatorName));
    }
}
