package com.peltetia.lib.universe.core.contract;

/**
 * Provides an id.
 *
 * @see IdSetter
 */
public interface IdProvider {

    /**
     * Returns the current id, as set through IdSetter.
     */
    int getId();

}
