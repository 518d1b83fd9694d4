/*
 * Routes events to one process-wide handler: setInstance stores it in a static field, and dispatch
 * filters a list by trigger and calls onEvent for each match in list order.
 */
package com.peltetia.lib.analytics.core;

import java.util.List;

public abstract class EventDispatcher {

    private static EventDispatcher instance;

    public static void setInstance(EventDispatcher instance) {
        EventDispatcher.instance = instance;
    }

    public abstract void onEvent(Event event);

    // Passes every event whose trigger matches the given one to the registered dispatcher.
    public static void dispatch(List<Event> events, Trigger trigger) {
        // Does nothing until a handler is set, or when the list is null. A null trigger with a
        // non-empty list throws, since equals is called on it. Matching uses Trigger.equals, so
        // ids differing only in case match.
        if (instance == null || events == null) {
            return;
        }

        for (Event event: events) {
            if (trigger.equals(event.getTrigger())) {
                instance.onEvent(event);
            }
        }
    }

}
