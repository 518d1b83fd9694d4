/*
 * Routes transitions to the current host. Once a host is set, register and unregister call
 * onAttach or onDetach at once. Before that, they queue the transition, and setHost replays the
 * queues. All state is static, so one host serves the whole process.
 */
package com.peltetia.lib.universe.core.context;

import java.util.ArrayList;
import java.util.List;

public final class ContextDispatcher {
    private static TransitionTarget host;

    /**
     * Hold transitions that arrive while no host is set; setHost empties both.
     */
    private static List<Transition> attachQueue = new ArrayList<>();
    private static List<Transition> detachQueue = new ArrayList<>();

    public static void register(Transition transition) {
        if (host == null) {
            attachQueue.add(transition);
        } else {
            transition.onAttach(host);
        }
    }

    public static void unregister(Transition transition) {
        if (host == null) {
            detachQueue.add(transition);
        } else {
            transition.onDetach(host);
        }
    }

    /**
     * Replays every queued attach first, then every queued detach. A transition registered and
     * then unregistered before any host exists therefore attaches before it detaches.
     */
    public static void setHost(TransitionTarget host) {
        ContextDispatcher.host = host;

        // Deliver queued transitions:
        for (Transition transition : attachQueue) {
            transition.onAttach(ContextDispatcher.host);
        }
        attachQueue.clear();

        for (Transition transition : detachQueue) {
            transition.onDetach(ContextDispatcher.host);
        }
        detachQueue.clear();
    }

    public static void clearHost(TransitionTarget deprecatedHost) {
    }
}
