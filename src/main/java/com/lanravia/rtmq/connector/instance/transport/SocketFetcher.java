/*
 * Performs the connect handshake over a plain TCP socket. It writes one newline-terminated JSON
 * ConnectRequest, reads a single response line and parses it with the configured codec into a
 * ConnectResponse. The socket and reader are opened on each call and closed in a finally block,
 * whether parsing succeeds or throws.
 */
package com.lanravia.rtmq.connector.instance.transport;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.connect.ConnectRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class SocketFetcher implements ResponseFetcher {

    private final Configuration configuration;

    public SocketFetcher(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public ConnectResponse fetch() throws IOException {
        Socket socket = null;
        BufferedReader reader = null;
        try {
            socket = new Socket(configuration.getHost(), configuration.getPort());
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            socket.getOutputStream().write(buildRequest().getBytes());
            socket.getOutputStream().flush();

            // The 10000 ms read timeout applies to the readLine below; when it expires, a
            // SocketTimeoutException, which is an IOException, reaches the caller.
            socket.setSoTimeout(10000);

            // readLine returns null when the server closes the stream before sending any
            // characters.
            final String line = reader.readLine();
            if (line == null) {
                throw new IOException("Received empty response from RTMQ");
            }

            final ConnectResponse result = configuration.getStore().getCodec().parseConnectResponse(line);
            if (result == null) {
                throw new IOException("Received null response from RTMQ");
            }
            return result;
        } finally {
            // close reader and socket
            closeQuietly(socket, reader);
        }
    }

    /**
     * Adds a newline only when the JSON lacks one, so the server receives exactly one line; for
     * example "{...}" becomes "{...}\n", while "{...}\n" is sent unchanged.
     */
    private String buildRequest() {
        final String message = configuration.getStore().getCodec().toJson(createRequestMessage());
        return message.endsWith("\n") || message.endsWith("\r\n") ? message : message + "\n";
    }

    private ConnectRequest createRequestMessage() {
        return new ConnectRequest
                .Builder(configuration.getQueueSize())
                .setToken(configuration.getToken())
                .setInstanceId(configuration.getInstanceId())
                .build(configuration.getStore().getCodec());
    }

    /**
     * Close failures are swallowed so they cannot replace the returned response or an exception
     * already leaving fetch.
     */
    private void closeQuietly(Socket socket, BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
