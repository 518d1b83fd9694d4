/*
 * Lets many requests that fail with the same code share a single recovery request. handle and
 * start add the failed Sword to pending and, unless a run is already active, send the request that
 * request(response) builds. onSuccess and onError both begin with finish, which under the lock
 * clears running and hands over pending and callbacks. onSuccess then sends every held Sword
 * again, and onError posts the error to each held Sword. Both pass the result on to the listeners
 * added through addCallback.
 */
package com.peltetia.lib.sword.handler;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.error.SwordException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Takes over requests that failed with the status code it is registered for (see
 * {@link com.peltetia.lib.sword.config.SwordConfig#addErrorHandler}): it sends its own request
 * once, and when that succeeds the held requests are sent again; when it fails they fail with it.
 */
public abstract class ErrorHandler<T> implements SwordCallback<T> {
    private final List<Sword> pending = new ArrayList<>();
    private final List<SwordCallback> callbacks = new ArrayList<>();
    /**
     * Set by the first start and cleared only by finish. While it is set, further failures just
     * join pending, so ten 401 replies in a row send one recovery request.
     */
    private boolean running;

    /**
     * @param response the failed reply that brought this handler in, or null when started directly
     */
    public abstract Sword.SwordBuilder<T> request(Response response);

    /**
     * The handler's own request is recognised by having this handler as its callback. Queuing it
     * like the others would leave the run open with nothing left to end it.
     */
    public void handle(Sword sword, Response response) {
        if (sword.getCallback() == this) {
            // this handler's own request failed with the code it handles
            onError(new SwordException(response, null));
            return;
        }
        start(sword, response);
    }

    public synchronized void start(Sword sword, Response response) {
        if (sword != null) {
            pending.add(sword);
        }
        if (running) {
            return;
        }
        running = true;
        // the handler's own request never waits for init
        request(response).setByPassInit(true).build().execute();
    }

    public synchronized void addCallback(SwordCallback callback) {
        callbacks.add(callback);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T data) {
        final List<Sword> swords = new ArrayList<>();
        final List<SwordCallback> listeners = new ArrayList<>();
        // The lists are handed out under the lock and the requests are sent outside it. A re-sent
        // request that fails again therefore finds running false and starts a fresh run.
        finish(swords, listeners);
        for (Sword sword : swords) {
            // rebuilt so the request carries the headers as they are now (e.g. a new token)
            sword.toBuilder().build().execute();
        }
        for (SwordCallback callback : listeners) {
            callback.onSuccess(data);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Exception e) {
        final List<Sword> swords = new ArrayList<>();
        final List<SwordCallback> listeners = new ArrayList<>();
        finish(swords, listeners);
        for (Sword sword : swords) {
            sword.getDelivery().postFailure(sword.getCallback(), e);
        }
        for (SwordCallback callback : listeners) {
            callback.onError(e);
        }
    }

    /** Ends the run: hands out the held requests and the waiting callbacks, and forgets them. */
    private synchronized void finish(List<Sword> swords, List<SwordCallback> listeners) {
        running = false;
        swords.addAll(pending);
        listeners.addAll(callbacks);
        pending.clear();
        callbacks.clear();
    }
}
