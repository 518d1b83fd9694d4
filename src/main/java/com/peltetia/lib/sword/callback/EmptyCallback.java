/*
 * Both methods do nothing, so the result and any error are dropped.
 */
package com.peltetia.lib.sword.callback;

/**
 * For requests whose result nobody waits for.
 */
public class EmptyCallback<T> implements SwordCallback<T> {
    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onError(Exception e) {
    }
}
