/*
 * Collects connector configurations; build then starts the connector and returns it.
 */
package ir.quavilin.rtmq.android.connector;

public interface RtmqBuilder {

    RtmqBuilder addConfiguration(ConnectorConfig connectorConfig);

    RtmqConnector build();
}
