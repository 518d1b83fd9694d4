/*
 * register and unregister pass the activity unchanged to ContextDispatcher's setHost and
 * clearHost. The class keeps no state of its own.
 */
package com.peltetia.lib.universe.core.lifecycle;

import com.peltetia.lib.universe.core.context.ContextDispatcher;
import com.peltetia.lib.universe.core.context.TransitionTarget;

/**
 * Hands the foreground activity to ContextDispatcher as the host of pending transitions.
 */
public final class ActivityLifecycle {

    public static void register(TransitionTarget activity) {
        ContextDispatcher.setHost(activity);
    }

    public static void unregister(TransitionTarget activity) {
        ContextDispatcher.clearHost(activity);
    }
}
