/*
 * Callback that accepts one value of type E through receive.
 */
package com.peltetia.lib.universe.core.contract;

public interface ValueReceiver<E> {

    void receive(E e);

}
