/*
 * Runs one MQTT session over an already-connected socket. start() opens the streams, performs the
 * CONNECT/CONNACK handshake, then hands reading to a single daemon thread running ReaderTask. That
 * thread decodes packets, acknowledges QoS 1 publishes, keeps the connection alive with PINGREQ
 * and forwards every packet to the SessionListener. Writes from any thread go through the
 * synchronized write(), which also stamps lastWrite for the reader's keep-alive timing. Any read
 * or write failure, or disconnect(), closes the socket and streams, nulls them, reports through
 * listener.onError and stops the executor.
 */
package com.lanravia.rtmq.connector.instance.connection;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.mqtt.ConnAckMessage;
import com.lanravia.rtmq.connector.model.mqtt.ConnectMessage;
import com.lanravia.rtmq.connector.model.mqtt.MqttMessage;
import com.lanravia.rtmq.connector.model.mqtt.PingReqMessage;
import com.lanravia.rtmq.connector.model.mqtt.PubAckMessage;
import com.lanravia.rtmq.connector.model.mqtt.PublishMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrokerSession {

    private final ConnectResponse settings;
    private final ExecutorService readerExecutor;
    private final SessionListener listener;

    private Socket socket;

    private DataInputStream input;
    private OutputStream output;

    /**
     * Milliseconds of the last successful write; read by the reader thread to size its socket
     * timeout, hence volatile.
     */
    private volatile long lastWrite = System.currentTimeMillis();

    BrokerSession(ConnectResponse settings, Socket socket, SessionListener listener) {
        this.settings = settings;
        this.readerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(settings.getInstanceId()));
        this.listener = listener;
        this.socket = socket;
    }

    private void handshake(ConnectResponse connectSettings) throws IOException {

        MqttMessage connect = buildConnect(connectSettings);

        output.write(connect.toBytes());

        // Limits the wait for CONNACK to 5000 ms; ReaderTask replaces this timeout before every
        // later read.
        socket.setSoTimeout(5000);

        MqttMessage response = PacketDecoder.readPacket(input);

        if (response == null) {
            throw new IOException("unable to decode MQTT message");
        }

        if (!(response instanceof ConnAckMessage)) {
            throw new IOException("received non conn-ack message. type: " + response.getClass().getName());
        }

        ConnAckMessage ack = (ConnAckMessage) response;
        if (!ack.isAccepted()) {
            throw new IOException("broker did not accept connection. response code: " + ack.getReturnCode());
        }
    }

    private MqttMessage buildConnect(ConnectResponse connectSettings) {

        ConnectMessage.ConnectMessageBuilder builder = ConnectMessage.newBuilder();

        // cleanSession false asks the broker to keep session state under the same client id. The
        // 15-second keep-alive matches the 15000 ms window readPacket uses to decide when to ping.
        // The will is published on rtmq/lastwill at QoS 1 if the connection drops without a
        // DISCONNECT.
        builder.setUsername(connectSettings.getToken())
                .setPassword(connectSettings.getPassword())
                .setCleanSession(false)
                .setKeepAlive(15)
                .setClientId(connectSettings.getInstanceId())
                .setWillTopic("rtmq/lastwill")
                .setWillMessage(connectSettings.getWillMessage())
                .setWillQos(1)
                .setWillRetain(false);

        return builder.build();
    }

    void start() throws IOException {
        try {
            this.output = socket.getOutputStream();
            this.input = new DataInputStream(socket.getInputStream());
            handshake(settings);
            readerExecutor.execute(new ReaderTask());
        } catch (Exception ex) {
            // On any failure, including a rejected handshake, the socket is closed and the
            // executor shut down before the exception is rethrown, without calling the listener,
            // so this session cannot be started again.
            closeQuietly();
            throw ex;
        }
    }

    private void closeQuietly() {
        try {
            socket.close();
        } catch (Exception ignored) {
        }

        try {
            input.close();
        } catch (Exception ignored) {
        }

        try {
            output.close();
        } catch (Exception ignored) {
        }

        socket = null;

        output = null;
        input = null;

        readerExecutor.shutdown();
    }

    /**
     * Synchronized because the reader thread writes PUBACK and PINGREQ while other threads send
     * requests; without it the bytes of two packets could interleave on the stream.
     */
    synchronized void write(MqttMessage message) throws IOException {
        output.write(message.toBytes());
        output.flush();
        lastWrite = System.currentTimeMillis();
    }

    public boolean isConnected() {
        Socket current = socket;
        return current != null && current.isConnected();
    }

    private void failAndClose(Exception ex) {

        try {
            socket.close();
        } catch (Exception ignored) {
        }

        try {
            input.close();
        } catch (Exception ignored) {
        }

        try {
            output.close();
        } catch (Exception ignored) {
        }

        socket = null;

        output = null;
        input = null;

        // Socket and streams are already closed and nulled when the listener hears the error, so
        // isConnected() returns false inside onError.
        listener.onError(ex);
        readerExecutor.shutdown();
    }

    public void disconnect() {
        // Even a requested disconnect reaches the listener as an error, so BrokerConnection fails
        // all pending actions.
        failAndClose(new RtmqException("expected disconnect"));
    }

    private class ReaderTask implements Runnable {

        private final AtomicBoolean pingSent = new AtomicBoolean(false);

        @Override
        public void run() {

            // The executor is already shut down if the session was closed after execute() queued
            // this task but before it started; the task then reports and exits instead of reading
            // a null stream.
            if (readerExecutor.isShutdown()) {
                failAndClose(new RtmqException("rapid disconnect"));
                return;
            }

            while (readOnce()) {
            }
        }

        private boolean readOnce() {
            try {
                readPacket();
                return true;
            } catch (SocketTimeoutException ex) {
                return handleTimeout(ex);
            } catch (Exception ex) {
                failAndClose(ex);
                return false;
            }
        }

        // the first read timeout sends a ping; a second timeout in a row closes the session
        private boolean handleTimeout(SocketTimeoutException ex) {
            if (pingSent.get()) {
                failAndClose(ex);
                return false;
            }

            pingSent.set(true);

            try {
                write(new PingReqMessage());
                return true;
            } catch (Exception writeEx) {
                failAndClose(writeEx);
                return false;
            }
        }

        private void readPacket() throws IOException {
            // The timeout is what remains of 15 s since the last write. If the last write was
            // 10000 ms ago, the read waits 5000 ms. Past 15 s the value is clamped to 1 ms, so the
            // read times out almost at once and a ping goes out.
            long remaining = 15 * 1000 - (System.currentTimeMillis() - lastWrite);
            socket.setSoTimeout((int) Math.max(1, remaining));
            MqttMessage message = PacketDecoder.readPacket(input);
            // Any packet received, PINGRESP included, clears the flag, so only two timeouts with
            // nothing read between them end the session.
            pingSent.set(false);

            if (message == null) {
                throw new IOException("received null message");
            }

            if (message instanceof PublishMessage) {
                PublishMessage publishMsg = (PublishMessage) message;
                // QoS 1 publishes are acknowledged before the listener runs, so the PUBACK is sent
                // even if the listener later fails.
                if (publishMsg.getQos() == 1) {
                    handlePublish(publishMsg);
                }
            }

            listener.onMessage(message);
        }

        private void handlePublish(PublishMessage publish) throws IOException {
            write(new PubAckMessage(publish.getMessageId()));
        }
    }


    private class NamedThreadFactory implements ThreadFactory {

        private String name;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Every session for one instance gets the same thread name, built from the instance
            // id; daemon so the reader never keeps the JVM alive.
            Thread thread = new Thread(runnable, "rtmq_bt_" + name);
            thread.setDaemon(true);
            return thread;
        }
    }

}
