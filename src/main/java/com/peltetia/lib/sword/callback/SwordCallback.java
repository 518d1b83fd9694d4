/*
 * Declares two callbacks: onSuccess with the parsed data, and onError with the exception.
 */
package com.peltetia.lib.sword.callback;

/**
 * Receives the result of a {@link com.peltetia.lib.sword.Sword}: the parsed body or the error.
 */
public interface SwordCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
