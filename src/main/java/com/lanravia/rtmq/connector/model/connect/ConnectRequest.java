/*
 * Builds the handshake request once, fixing its name to "connect" and holding the parameters both
 * as an object and as the codec's JSON of that object.
 */
package com.lanravia.rtmq.connector.model.connect;

import com.lanravia.rtmq.connector.codec.MessageCodec;

/**
 * The connect handshake request, written by RequestSerializer: version 0 carries the parameters as
 * a JSON string, version 1 as an object.
 */
public class ConnectRequest {

    private final String request;
    private final int version;
    private final ConnectParams parameters;
    private final String params;

    /**
     * The JSON string is produced here from the just-built parameters, so both forms always carry
     * the same version, token and instance id; the codec must be non-null at build time.
     */
    private ConnectRequest(Builder builder, MessageCodec codec) {
        this.request = "connect";
        this.version = builder.version;
        // The builder's version goes into the parameters as well as into the request itself.
        this.parameters = new ConnectParams(builder.version, builder.token, builder.instanceId);
        this.params = codec.toJson(parameters);
    }

    public String getRequest() {
        return request;
    }

    public int getVersion() {
        return version;
    }

    public String getParams() {
        return params;
    }

    public ConnectParams getParameters() {
        return parameters;
    }

    public static final class Builder {
        private final int version;
        private String token;
        private String instanceId;

        public Builder(int version) {
            this.version = version;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setInstanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        /**
         * A token or instance id that was never set stays null in both forms.
         */
        public ConnectRequest build(MessageCodec codec) {
            return new ConnectRequest(this, codec);
        }
    }
}
