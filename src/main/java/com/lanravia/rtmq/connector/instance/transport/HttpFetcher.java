/*
 * Performs the connect handshake as one blocking HTTP POST. fetch builds a ConnectRequest from the
 * Configuration, has the store's codec turn it into JSON and sends it as UTF-8, then hands the
 * reply body back to the same codec to parse. Every failure reaches the caller as an IOException,
 * from a non-200 status to an empty parse result. The connection is released on each path.
 */
package com.lanravia.rtmq.connector.instance.transport;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.model.connect.ConnectRequest;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.codec.Utf8Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the connect response over HTTP: the request JSON is POSTed to the server and the body
 * of the reply is parsed.
 */
public class HttpFetcher implements ResponseFetcher {

    private final Configuration configuration;

    public HttpFetcher(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public ConnectResponse fetch() throws IOException {
        // The URL is plain http on the configured host and port with path "/"; the cast holds
        // because the http protocol hands back an HttpURLConnection.
        final HttpURLConnection http = (HttpURLConnection) new URL("http", configuration.getHost(), configuration.getPort(), "/").openConnection();
        try {
            // Both limits are in milliseconds, so 10000 gives ten seconds; a stalled server then
            // raises a timeout IOException instead of blocking the caller.
            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);
            http.setRequestMethod("POST");
            // Must be set before getOutputStream is asked for, or the connection refuses to hand
            // out a body stream.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            final OutputStream out = http.getOutputStream();
            out.write(Utf8Strings.toUtf8Bytes(configuration.getStore().getCodec().toJson(createRequestMessage())));
            // Closing the stream completes the body before the status is read.
            out.close();

            // Only 200 passes; any other code, even another 2xx, ends in an IOException that
            // carries the code.
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("RTMQ connect failed with HTTP " + http.getResponseCode());
            }
            final ConnectResponse result = configuration.getStore().getCodec().parseConnectResponse(readBody(http.getInputStream()));
            // Turns a null from the codec into the same exception type as the other failures.
            if (result == null) {
                throw new IOException("Received null response from RTMQ");
            }
            return result;
        } finally {
            http.disconnect();
        }
    }

    private ConnectRequest createRequestMessage() {
        return new ConnectRequest
                .Builder(configuration.getQueueSize())
                .setToken(configuration.getToken())
                .setInstanceId(configuration.getInstanceId())
                .build(configuration.getStore().getCodec());
    }

    /**
     * Reads the whole stream into memory in 4 KB chunks until read returns -1, then decodes it as
     * UTF-8 whatever charset the reply declares; the stream is closed even if a read throws.
     */
    private String readBody(InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return Utf8Strings.toUtf8String(body.toByteArray());
        } finally {
            in.close();
        }
    }
}
