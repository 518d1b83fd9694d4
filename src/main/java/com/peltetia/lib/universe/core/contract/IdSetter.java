/*
 * Lets callers assign an integer id to an object.
 */
package com.peltetia.lib.universe.core.contract;

public interface IdSetter {

    void setId(int id);

}
