/*
 * Tells a connectivity-triggered connect whether periodic jobs must be enabled.
 */
package ir.quavilin.rtmq.android.connector;

public enum ConnectionCriteria {
    BACKGROUND, ALL

}
