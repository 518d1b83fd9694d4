/*
 * Equality for the propertyless Changeable: any Changeable, whatever its T, equals this one. The
 * hash is the constant 1 so that equal objects hash alike.
 */
package com.peltetia.lib.universe.core.misc;

/**
 * Changeable has no properties, so every instance equals every other.
 */
abstract class $AutoValue_Changeable<T> extends Changeable<T> {

    @Override
    public boolean equals(Object o) {
        return o instanceof Changeable;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
