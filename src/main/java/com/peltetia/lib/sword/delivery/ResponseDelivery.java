/*
 * Hands results to callbacks on the main thread by posting to a main-looper Handler, so callbacks
 * run later, in the order they were posted.
 */
package com.peltetia.lib.sword.delivery;

import android.os.Handler;
import android.os.Looper;

import com.peltetia.lib.sword.callback.SwordCallback;

/**
 * Posts results to the callbacks on the main thread.
 */
public class ResponseDelivery {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> void postSuccess(final SwordCallback<T> callback, final T data) {
        handler.post(() -> callback.onSuccess(data));
    }

    public void postFailure(final SwordCallback<?> callback, final Exception e) {
        handler.post(() -> callback.onError(e));
    }
}
