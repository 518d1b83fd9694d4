/*
 * Extends SwordCallback with onResult, a third method that receives the parsed result.
 */
package com.peltetia.lib.sword.callback;

/**
 * A callback that also gets the parsed result synchronously, on the network thread, before it is
 * delivered.
 */
public interface ResultListener<T> extends SwordCallback<T> {
    void onResult(T data);
}
