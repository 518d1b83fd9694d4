/*
 * Handle returned when subscribing; cancel stops further deliveries to that listener.
 */
package com.peltetia.lib.ford.progress;

public interface Subscription {

    void cancel();

}
