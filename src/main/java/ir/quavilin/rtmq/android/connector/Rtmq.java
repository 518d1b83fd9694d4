/*
 * Process-wide entry point holding the single RtmqConnector. initialize creates the connector once
 * and returns a one-shot builder; the builder collects configurations and starts the connector
 * when build is called. isNetworkAvailable reads connectivity through the connector's context, so
 * it needs initialize to have run first.
 */
package ir.quavilin.rtmq.android.connector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Rtmq {

    @SuppressLint("StaticFieldLeak")
    private static RtmqConnector connector;

    public static RtmqBuilder initialize(Context context) {
        // A second initialize throws IllegalStateException, even if the first builder was never
        // built.
        ensureNotInitialized();

        if (context == null)
            throw new IllegalArgumentException("context cannot be null");

        // The connector, and with it the connectivity receiver, exists from this point, before
        // build is called.
        connector = new RtmqConnector(context);

        return new RtmqBuilder() {

            private final List<ConnectorConfig> configs = new ArrayList<>();
            private final List<EventListener> listeners = new ArrayList<>();
            private boolean started;

            @Override
            public RtmqBuilder addConfiguration(ConnectorConfig connectorConfig) {
                if (started)
                    throw new IllegalStateException("RTMQ is started");

                configs.add(connectorConfig);
                return this;
            }

            @Override
            public RtmqConnector build() {
                if (started)
                    throw new IllegalStateException("RTMQ is started");

                // started is set before start runs, so the builder stays unusable even if start
                // throws.
                started = true;
                connector.start(configs, listeners);

                return connector;
            }
        };
    }

    private static void ensureNotInitialized() {
        if (connector != null)
            throw new IllegalStateException("RTMQ already instantiated");
    }

    public static RtmqConnector getConnector() {
        return connector;
    }

    public static boolean isNetworkAvailable() {
        final ConnectivityManager manager = (ConnectivityManager) connector.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the network is treated as available.
        if (manager == null) return true;

        final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        // A null active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
