/*
 * Equality for the propertyless RetryClickListener: any two instances are equal, and the constant
 * hash 1 agrees, so a set holds at most one.
 */
package com.peltetia.lib.universe.list.network;

/**
 * RetryClickListener has no properties, so every instance equals every other.
 */
abstract class $AutoValue_NetworkListController_RetryClickListener extends NetworkListController.RetryClickListener {

    @Override
    public boolean equals(Object o) {
        return o instanceof NetworkListController.RetryClickListener;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
