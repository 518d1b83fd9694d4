/*
 * Runs one connection attempt as a Runnable. It checks the subscription listener's connection
 * policy, fetches a connect response over TCP or HTTP according to the configured schema, and
 * passes any session id and messages to the callback. It then builds and connects a Connection
 * from that response. Each refusal or failure on the way goes to the callback's onError and
 * returns null, which startConnection takes as nothing to do.
 */
package com.lanravia.rtmq.connector.instance.connect;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.ConnectionCallback;
import com.lanravia.rtmq.connector.instance.ConnectionPolicy;
import com.lanravia.rtmq.connector.instance.transport.HttpFetcher;
import com.lanravia.rtmq.connector.instance.transport.ResponseFetcher;
import com.lanravia.rtmq.connector.instance.transport.SocketFetcher;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;

import java.io.IOException;

public class ConnectTask implements Runnable {

    private final Configuration configuration;
    private final ConnectionCallback listener;

    public ConnectTask(Configuration configuration, ConnectionCallback listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    @Override
    public void run() {
        startConnection(connect());
    }

    /**
     * IGNORE is refused before any network traffic, so in that case the callback gets no session
     * id and no messages.
     */
    private ConnectResponse connect() {
        final ConnectionPolicy policy = configuration.getSubscriptionListener().getConnectionPolicy();
        if (policy == ConnectionPolicy.IGNORE) {
            listener.onError(new RtmqException("connection policy prevents from connecting: " + policy));
            return null;
        }
        final ResponseFetcher fetcher = createFetcher();
        final ConnectResponse response = fetchAndValidate(policy, fetcher);
        if (response == null) {
            return null;
        }
        return response;
    }

    private ResponseFetcher createFetcher() {
        return configuration.getSchema() == Configuration.Schema.TCP ? new SocketFetcher(configuration) : new HttpFetcher(configuration);
    }

    /**
     * The order matters. The session id and messages are passed on before the success and policy
     * checks, so a GET_INBOX policy or an unsuccessful response still delivers the inbox before
     * onError. Only a successful response under any other policy is returned for connecting.
     */
    private ConnectResponse fetchAndValidate(ConnectionPolicy policy, ResponseFetcher fetcher) {
        // make connection
        final ConnectResponse response;
        try {
            response = fetcher.fetch();
        } catch (IOException e) {
            listener.onError(e);
            return null;
        }
        // check for session id and messages
        if (response.getSessionId() != null) {
            listener.onSessionId(response.getSessionId());
        }
        if (!response.getMessages().isEmpty()) {
            listener.onMessages(response.getMessages());
        }
        // check if server rejected the request
        if (!response.isSuccessful()) {
            listener.onError(new RtmqException(response.getErrorMessage()));
            return null;
        }

        // validate connection policy
        if (policy == ConnectionPolicy.GET_INBOX) {
            listener.onError(new RtmqException("connection policy prevents from connecting: " + policy));
            return null;
        }
        return response;
    }

    private void startConnection(ConnectResponse response) {
        if (response == null) {
            return;
        }
        final Connection connection = configuration.getConnectionFactory().createConnection(configuration, response);
        connection.setListener(listener.getListener());
        // onConnected is called only after connect returns normally; any exception from connect,
        // runtime ones included, goes to onError instead.
        try {
            connection.connect();
            listener.onConnected(connection);
        } catch (Exception e) {
            listener.onError(e);
        }
    }

}
