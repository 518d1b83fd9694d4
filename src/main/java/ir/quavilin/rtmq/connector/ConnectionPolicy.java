/*
 * Three connection policies, FULL, TRANSIENT and NONE, for the connector.
 */
package ir.quavilin.rtmq.connector;

public enum ConnectionPolicy {
    FULL,
    TRANSIENT,
    NONE
}
