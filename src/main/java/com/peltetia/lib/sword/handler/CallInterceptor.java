/*
 * Tracks whether init has to run: requestNeeded starts true, prepare sets it again, and a
 * successful init reply clears it. shouldIntercept holds requests until then, and while setup is
 * required.
 */
package com.peltetia.lib.sword.handler;

import com.peltetia.lib.sword.Sword;

import okhttp3.Response;

/**
 * The init step: holds every request (but those that bypass init) while the app's setup data is
 * missing or a fresh init request is due, sends the init request, then sends the held ones.
 */
public abstract class CallInterceptor<T> extends ErrorHandler<T> {
    private boolean requestNeeded = true;

    /**
     * Registers the static data models that the init reply fills.
     */
    public abstract void registerModels();

    public abstract boolean isSetupRequired();

    public synchronized boolean isRequestNeeded() {
        return requestNeeded;
    }

    /**
     * A reply asked for init to run again before its data is delivered.
     */
    public synchronized void prepare() {
        requestNeeded = true;
    }

    public boolean shouldDeliverCached() {
        return isRunning();
    }

    public boolean shouldIntercept() {
        return isSetupRequired() || isRequestNeeded();
    }

    public void intercept(Sword sword, Response response) {
        // Hands the request and its reply to the inherited start.
        start(sword, response);
    }

    @Override
    public void onSuccess(T data) {
        // The flag is cleared before super.onSuccess, so work it triggers already sees init as
        // done.
        synchronized (this) {
            requestNeeded = false;
        }
        super.onSuccess(data);
    }
}
