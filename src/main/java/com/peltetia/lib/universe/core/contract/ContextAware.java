/*
 * Lets a component be given a context, and since the parameter is an Object any context type may
 * be passed.
 */
package com.peltetia.lib.universe.core.contract;

public interface ContextAware {

    void setContext(Object context);

}
