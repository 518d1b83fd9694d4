/*
 * Callback taking a single flag that says whether the device is online.
 */
package ir.quavilin.rtmq.android.connector;

interface ConnectivityListener {
    void onConnectivityChanged(boolean online);
}
