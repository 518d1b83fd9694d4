/*
 * Holds the settings for one connector instance: credentials, server address, logging, periodic
 * background job, retry behaviour and the app's two listeners. Builder supplies defaults, and the
 * private constructor copies each field from it once. After that only the listeners change,
 * through clearListeners; they are volatile, so a clear made on one thread is seen by readers on
 * other threads.
 */
package ir.quavilin.rtmq.android.connector;

public class ConnectorConfig {

    private boolean logging;
    private String token;
    private String instanceId;
    private String host;
    private int port;
    private boolean periodicJob;
    private boolean retryEnabled;
    private long retryDelay;
    private volatile ConnectionListener connectionListener;
    private volatile MessageListener messageListener;

    private ConnectorConfig(Builder builder) {
        this.logging = builder.logging;
        this.token = builder.token;
        this.instanceId = builder.instanceId;
        this.host = builder.host;
        this.port = builder.port;
        this.periodicJob = builder.periodicJob;
        this.retryEnabled = builder.retryEnabled;
        this.retryDelay = builder.retryDelay;
        this.connectionListener = builder.connectionListener;
        this.messageListener = builder.messageListener;
    }

    /**
     * The getters are package-private, so only connector classes read a config once it is built.
     */
    boolean isLogging() {
        return logging;
    }

    String getToken() {
        return token;
    }

    String getInstanceId() {
        return instanceId;
    }

    boolean isPeriodicJob() {
        return periodicJob;
    }

    boolean isRetryEnabled() {
        return retryEnabled;
    }

    long getRetryDelay() {
        return retryDelay;
    }

    String getHost() {
        return host;
    }

    int getPort() {
        return port;
    }

    ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    MessageListener getMessageListener() {
        return messageListener;
    }

    /**
     * After this call both listener getters return null, so code reading them must cope with a
     * missing listener.
     */
    void clearListeners() {
        messageListener = null;
        connectionListener = null;
    }

    public static final class Builder {
        private String token;
        private String instanceId;
        private String host;
        private int port;
        private boolean periodicJob;
        private boolean logging;
        private boolean retryEnabled;
        private long retryDelay;
        private volatile ConnectionListener connectionListener;
        private volatile MessageListener messageListener;

        /**
         * Defaults: periodic job and retries on, logging off, a 5000 ms retry delay, and a preset
         * server that setServer replaces; token and instance id have no default and stay null
         * unless set.
         */
        public Builder() {
            host = "broker.example";
            port = 8800;
            periodicJob = true;
            logging = false;
            retryEnabled = true;
            retryDelay = 5000L;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setInstanceId(String instance) {
            this.instanceId = instance;
            return this;
        }

        /**
         * Address of the RTMQ connect server; the app passes its rtmq_host/rtmq_port setting.
         */
        public Builder setServer(String host, int port) {
            this.host = host;
            this.port = port;
            return this;
        }

        public Builder setConnectionListener(ConnectionListener listener) {
            this.connectionListener = listener;
            return this;
        }

        public Builder setMessageListener(MessageListener listener) {
            this.messageListener = listener;
            return this;
        }

        /**
         * Also sets the delay to 5000 ms, the same value the constructor uses.
         */
        public Builder setRetryEnabled(boolean enabled) {
            this.retryEnabled = enabled;
            this.retryDelay = 5000L;
            return this;
        }

        /**
         * Performs no checks; a null token or instance id passes straight into the config.
         */
        public ConnectorConfig build() {
            return new ConnectorConfig(this);
        }
    }
}
