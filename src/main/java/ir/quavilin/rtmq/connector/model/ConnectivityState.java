/*
 * Connection lifecycle states, each with a fixed integer code from 0 to 3 that getState returns.
 */
package ir.quavilin.rtmq.connector.model;

public enum ConnectivityState {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    DISCONNECTING(3);

    final int value;
    ConnectivityState(int value) {
        this.value = value;
    }

    public int getState() {
        return value;
    }

}
