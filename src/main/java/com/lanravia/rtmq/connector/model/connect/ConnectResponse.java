/*
 * Immutable reply of the connect handshake, assembled field by field through
 * ConnectResponseBuilder, whose build method is the only way to reach the private constructor.
 * build copies the builder's current values, so one builder can produce several responses, and all
 * of them share the same inbox list object. Flags and numbers that were never set default to false
 * and 0, and strings default to null, so a response built without successStatus reads as failed.
 */
package com.lanravia.rtmq.connector.model.connect;

import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the RTMQ connect handshake: the broker to use, its credentials and the waiting inbox.
 */
public class ConnectResponse {

    private final boolean successStatus;
    private final int version;
    private final String operationDescription;
    private final String brokerAddress;
    private final String username;
    private final String password;
    private final String lwMessage;
    private final String clientId;
    private final List<InboxItem> inbox;

    private ConnectResponse(ConnectResponseBuilder builder) {
        this.successStatus = builder.successStatus;
        this.version = builder.version;
        this.operationDescription = builder.operationDescription;
        this.brokerAddress = builder.brokerAddress;
        this.username = builder.username;
        this.password = builder.password;
        this.lwMessage = builder.lwMessage;
        this.clientId = builder.clientId;
        // A null inbox becomes a fresh empty list, so getMessages never returns null; a non-null
        // list is kept by reference, not copied.
        this.inbox = builder.inbox != null ? builder.inbox : new ArrayList<InboxItem>();
    }

    public static ConnectResponseBuilder builder() {
        return new ConnectResponseBuilder();
    }

    public boolean isSuccessful() {
        return successStatus;
    }

    public String getErrorMessage() {
        return operationDescription;
    }

    public String getBrokerAddress() {
        return brokerAddress;
    }

    public String getToken() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getWillMessage() {
        return lwMessage;
    }

    public String getInstanceId() {
        return clientId;
    }

    public String getSessionId() {
        return clientId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this response and in the
     * list given to the builder.
     */
    public List<InboxItem> getMessages() {
        return inbox;
    }

    /**
     * Every setter returns this so calls chain; later setter calls do not affect responses already
     * built.
     */
    public static final class ConnectResponseBuilder {
        private boolean successStatus;
        private int version;
        private String operationDescription;
        private String brokerAddress;
        private String username;
        private String password;
        private String lwMessage;
        private String clientId;
        private List<InboxItem> inbox;

        public ConnectResponseBuilder successStatus(boolean successStatus) {
            this.successStatus = successStatus;
            return this;
        }

        public ConnectResponseBuilder version(int version) {
            this.version = version;
            return this;
        }

        public ConnectResponseBuilder operationDescription(String operationDescription) {
            this.operationDescription = operationDescription;
            return this;
        }

        public ConnectResponseBuilder brokerAddress(String brokerAddress) {
            this.brokerAddress = brokerAddress;
            return this;
        }

        public ConnectResponseBuilder username(String username) {
            this.username = username;
            return this;
        }

        public ConnectResponseBuilder password(String password) {
            this.password = password;
            return this;
        }

        public ConnectResponseBuilder lwMessage(String lwMessage) {
            this.lwMessage = lwMessage;
            return this;
        }

        public ConnectResponseBuilder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public ConnectResponseBuilder inbox(List<InboxItem> inbox) {
            this.inbox = inbox;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new response from the values set so
         * far.
         */
        public ConnectResponse build() {
            return new ConnectResponse(this);
        }
    }
}
