/*
 * A one-shot gate: await blocks while locked, and unlock opens it for good and wakes every waiter.
 */
package com.peltetia.lib.smartutils;

/**
 * Lets a thread wait until another one unlocks it, e.g. until an asynchronous reply arrives.
 */
public class Locker {
    private boolean locked;

    public Locker(boolean locked) {
        this.locked = locked;
    }

    public synchronized void await() {
        while (locked) {
            try {
                wait();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and await returns, possibly while still
                // locked.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void unlock() {
        locked = false;
        notifyAll();
    }
}
