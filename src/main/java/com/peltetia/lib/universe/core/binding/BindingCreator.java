/*
 * Builds a T from a parameter P, and getName labels the binding's kind.
 */
package com.peltetia.lib.universe.core.binding;

public interface BindingCreator<T, P> {

    T create(P param);

    String getName();

}
