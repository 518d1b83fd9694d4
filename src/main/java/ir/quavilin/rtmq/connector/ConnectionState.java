/*
 * Connection states for the connector: IDLE, TRANSITION and CONNECTED.
 */
package ir.quavilin.rtmq.connector;

public enum ConnectionState {
    IDLE,
    TRANSITION,
    CONNECTED;
}
