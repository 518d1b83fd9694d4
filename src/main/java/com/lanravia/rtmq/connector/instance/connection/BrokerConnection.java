/*
 * Connects one client instance to an MQTT broker and turns incoming publishes into user messages
 * or action results. connect() parses the broker address, opens a socket and hands it to a
 * BrokerSession, whose reader thread calls back into SessionHandler for every packet. Subscribe
 * and unsubscribe go through RequestSender, which records a ResponseFuture in pendingActions under
 * its request id. SessionHandler completes that future when a response with the same id arrives on
 * an "rtmq/" topic, or fails every outstanding one when the session ends. The listener should be
 * set before connect, because the callbacks use it without a null check.
 */
package com.lanravia.rtmq.connector.instance.connection;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.TopicUtils;
import com.lanravia.rtmq.connector.codec.MessageCodec;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.SystemMessage;
import com.lanravia.rtmq.connector.model.actions.ResponseFuture;
import com.lanravia.rtmq.connector.model.actions.Response2;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.mqtt.MqttMessage;
import com.lanravia.rtmq.connector.model.mqtt.PublishMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrokerConnection implements Connection {

    private final Configuration configuration;
    private final ConnectResponse settings;
    private final RequestSender requests;
    /**
     * Keyed by request id; filled by RequestSender and drained here by completeAction or failAll,
     * from different threads, hence the concurrent map.
     */
    private final Map<Integer, ResponseFuture> pendingActions;

    private BrokerSession session;
    private Connection.ConnectionListener listener;

    public BrokerConnection(Configuration configuration, ConnectResponse settings) {
        this.configuration = configuration;
        this.pendingActions = new ConcurrentHashMap<>();
        this.settings = settings;
        this.requests = new RequestSender(this, configuration.getStore().getCodec(), pendingActions);
    }

    @Override
    public void setListener(Connection.ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect() throws IOException {

        if (isConnected()) {
            throw new IllegalStateException("already connected");
        }

        Socket socket = new Socket();
        BrokerAddressParser.BrokerAddress address = BrokerAddressParser.parse(settings.getBrokerAddress());
        if (address == null) {
            throw new IllegalArgumentException("invalid broker address");
        }

        // Waits at most 3000 ms to connect. The session is assigned even if start() then fails,
        // but a failed session nulls its socket, so isConnected() still reports false and connect
        // may be called again.
        socket.connect(new InetSocketAddress(address.getHost(), address.getPort()), 3000);
        session = new BrokerSession(settings, socket, new SessionHandler());
        session.start();
    }

    public void disconnect() {
        BrokerSession current = session;
        if (current == null) {
            return;
        }
        current.disconnect();
    }

    @Override
    public boolean isConnected() {
        BrokerSession current = session;
        return current != null && current.isConnected();
    }

    @Override
    public ResponseFuture<Void> subscribe(String channel, String publishKey, String subscriptionKey, boolean transitive) {
        return requests.subscribe(channel, publishKey, subscriptionKey, transitive);
    }

    @Override
    public ResponseFuture<Void> unsubscribe(String channel) {
        return requests.unsubscribe(channel);
    }

    /**
     * Any failure, including not being connected, surfaces as an exception, which RequestSender's
     * catch turns into a failed future.
     */
    void send(MqttMessage message) {
        if (!isConnected()) {
            throw new IllegalStateException("not connected to broker");
        }

        try {
            session.write(message);
        } catch (Exception ex) {
            throw new RtmqException(ex);
        }
    }

    private class SessionHandler implements SessionListener {
        @Override
        public void onMessage(MqttMessage message) {
            try {
                // Only PUBLISH packets are handled; BrokerSession has already sent any PUBACK, and
                // other packet types are dropped here.
                if (message instanceof PublishMessage) {
                    handleControl((PublishMessage) message);
                }
            } catch (Exception ex) {
                // Exceptions from parsing or from the user listener are printed and swallowed, so
                // the reader loop keeps running.
                ex.printStackTrace();
            }
        }

        private void handleControl(PublishMessage publish) {

            MessageCodec codec = configuration.getStore().getCodec();

            // "rtmq/" topics carry system events and action responses, everything else is user data
            if (publish.getTopic().startsWith("rtmq/")) {
                if (TopicUtils.isSystemTopic(publish.getTopic())) {
                    handleEvent(codec.parseSystemMessage(new String(publish.getPayload())));
                } else {
                    completeAction(Response2.parse(codec, publish.getPayload()));
                }
            } else {
                handlePublish(publish);
            }
        }

        private void handleEvent(SystemMessage message) {

        }

        private void handlePublish(PublishMessage publish) {

            Message2 message = configuration.getStore().getCodec().parseMessage(new String(publish.getPayload()));

            // An undecodable payload ends the whole session rather than skipping one message:
            // disconnect() closes the socket and reports through onError.
            if (message == null) {
                disconnect();
                return;
            }

            message.applyTopic(configuration.getToken(), settings.getInstanceId());
            // Runs on the reader thread, so no further packets are read until the listener
            // returns.
            listener.onMessage(message);
        }

        private void completeAction(Response2<?> response) {

            if (response == null) {
                return;
            }

            // remove(), not get(), so a future is completed at most once; responses with no
            // pending entry, such as an unknown id or one already failed by failAll, are dropped.
            ResponseFuture future = pendingActions.remove(response.getId());

            if (future == null) {
                return;
            }

            future.setResponse(response);
        }

        @Override
        public void onError(Exception ex) {
            // Pending futures are failed with the same exception before the connection listener is
            // told.
            failAll(ex);
            listener.onConnectionError(ex);
        }

        private void failAll(Exception ex) {
            for (ResponseFuture future : pendingActions.values()) {
                future.setError(ex);
            }
            pendingActions.clear();
        }
    }
}
