/*
 * Holds the settings for one instance: broker host, port and schema, credentials, queue size,
 * listeners and pluggable providers. Values are collected on a ConfigurationBuilder, whose
 * constructor presets a default server on port 8800 with schema HTTP and a queue size of 1. build
 * then requires a non-empty token and instance id, fills in a Gson codec provider, a policy
 * provider returning FULL and a DefaultConnectionFactory when those are unset, and copies
 * everything through the private constructor. Nothing in the class changes a field after
 * construction; the getters only read.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.gson.GsonCodecProvider;
import com.lanravia.rtmq.connector.delegates.MessageListener;
import com.lanravia.rtmq.connector.delegates.StateListener;
import com.lanravia.rtmq.connector.instance.impl.DefaultConnectionFactory;

/**
 * This class stores the configuration of a {@link RtmqInstance}.
 */
public class Configuration {

    /**
     * Host name of broker
     */
    private String host;

    /**
     * Instance id to access broker
     */
    private String instanceId;

    /**
     * Http or tcp socket connection
     */
    private Schema schema;

    /**
     * Port number to connect to
     */
    private int port;

    private String token;

    private int queueSize;

    private StateListener stateListener;

    private MessageListener messageListener;

    private PolicyProvider subscriptionListener;

    private CodecProvider store;

    private ConnectionFactory connectionFactory;

    /**
     * Only build calls this, so every Configuration has passed the credential checks and has a
     * non-null store, policy provider and connection factory.
     */
    private Configuration(ConfigurationBuilder builder) {
        this.instanceId = builder.instanceId;
        this.token = builder.token;
        this.queueSize = builder.queueSize;
        this.host = builder.host;
        this.port = builder.port;
        this.stateListener = builder.stateListener;
        this.messageListener = builder.messageListener;
        this.schema = builder.schema;
        this.subscriptionListener = builder.subscriptionListener;
        this.store = builder.store;
        this.connectionFactory = builder.connectionFactory;
    }

    public static ConfigurationBuilder builder() {
        return new ConfigurationBuilder();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Schema getSchema() {
        return schema;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getToken() {
        return token;
    }

    public PolicyProvider getSubscriptionListener() {
        return subscriptionListener;
    }

    public CodecProvider getStore() {
        return store;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public enum Schema {
        TCP, HTTP
    }

    public static final class ConfigurationBuilder {
        private String host;
        private String instanceId;
        private String token;
        private Schema schema;
        private int port;
        private StateListener stateListener;
        private MessageListener messageListener;
        private int queueSize;
        private PolicyProvider subscriptionListener;
        private ConnectionFactory connectionFactory;
        private CodecProvider store;

        /**
         * Defaults go through the public setters, so a later setServer or setQueueSize call simply
         * overwrites them.
         */
        private ConfigurationBuilder() {
            // set default server
            this.setServer("broker.example", 8800);
            this.setQueueSize(1);
        }

        public ConfigurationBuilder setCredentials(String token, String instanceId) {
            this.token = token;
            this.instanceId = instanceId;
            return this;
        }

        public ConfigurationBuilder setQueueSize(int queueSize) {
            this.queueSize = queueSize;
            return this;
        }

        /**
         * Also resets the schema to HTTP; for example setServer("h", 9000) yields host h, port
         * 9000 and schema HTTP.
         */
        public ConfigurationBuilder setServer(String host, int port) {
            this.host = host;
            this.schema = Schema.HTTP;
            this.port = port;
            return this;
        }

        public ConfigurationBuilder setStateListener(StateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        public ConfigurationBuilder setMessageListener(MessageListener messageListener) {
            this.messageListener = messageListener;
            return this;
        }

        /**
         * Checks the instance id before the token, throwing IllegalArgumentException when either
         * is null or empty; defaults are then written onto the builder itself.
         */
        public Configuration build() {
            if (instanceId == null || "".equals(instanceId))
                throw new IllegalArgumentException("instance id is not set or is empty");
            if (token == null || "".equals(token))
                throw new IllegalArgumentException("token is not set or is empty");

            // The codec provider is created on the first build and kept on the builder, so a
            // second build reuses it even if setQueueSize was called in between.
            if (store == null)
                store = new GsonCodecProvider(queueSize);
            if (this.subscriptionListener == null)
                this.subscriptionListener = new DefaultConnectionPolicy();
            if (this.connectionFactory == null)
                this.connectionFactory = new DefaultConnectionFactory();
            return new Configuration(this);
        }

    }

    /**
     * Policy provider installed by build when none is set; it returns ConnectionPolicy.FULL on
     * every call.
     */
    private static class DefaultConnectionPolicy implements PolicyProvider {
        @Override
        public ConnectionPolicy getConnectionPolicy() {
            return ConnectionPolicy.FULL;
        }
    }
}
