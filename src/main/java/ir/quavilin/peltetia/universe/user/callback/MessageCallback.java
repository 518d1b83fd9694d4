/*
 * Listener with two calls: one receives a message string, the other a plain acknowledgement.
 */
package ir.quavilin.peltetia.universe.user.callback;

public interface MessageCallback {
    void onMessage(String message);
    void onOk();
}
