/*
 * An immutable event describing something that happened on an RTMQ instance: its token and
 * instance ID, a channel, a type and an optional payload. Values are gathered in Builder and
 * copied once when build runs.
 */
package ir.quavilin.rtmq.android.connector;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public class RtmqEvent {

    private String token;
    private String instanceId;
    private String channel;
    private Type type;
    private Object payload;

    private RtmqEvent(Builder builder) {
        this.token = builder.token;
        this.instanceId = builder.instanceId;
        this.channel = builder.channel;
        this.type = builder.type;
        this.payload = builder.payload;
    }

    public static Builder builder(RtmqInstance instance, Type type) {
        return new Builder(instance, type);
    }

    /**
     * id gives each type's string form. It matches the constant name except for the two
     * UNSUBSCRIBE values, which have an underscore after UN, so use id rather than name wherever
     * that string matters.
     */
    public enum Type {
        CONNECTIVITY_STATUS("CONNECTIVITY_STATUS"),
        INBOX("INBOX"),
        BROADCAST("BROADCAST"),
        UNICAST("UNICAST"),
        CHANNELCAST("CHANNELCAST"),
        SUBSCRIBE_SUCCESS("SUBSCRIBE_SUCCESS"),
        SUBSCRIBE_FAIL("SUBSCRIBE_FAIL"),
        UNSUBSCRIBE_SUCCESS("UN_SUBSCRIBE_SUCCESS"),
        UNSUBSCRIBE_FAIL("UN_SUBSCRIBE_FAIL"),
        PUBLISH_SUCCESS("PUBLISH_SUCCESS"),
        PUBLISH_FAIL("PUBLISH_FAIL");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String id() {
            return value;
        }
    }

    public static final class Builder {
        private String token;
        private String instanceId;
        private String channel;
        private Type type;
        private Object payload;

        /**
         * The channel defaults to the instance's session ID until channel overrides it. The
         * payload stays null unless it is set.
         */
        public Builder(RtmqInstance instance, Type type) {
            this.token = instance.getToken();
            this.instanceId = instance.getInstanceId();
            this.channel = instance.getSessionId();
            this.type = type;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public RtmqEvent build() {
            return new RtmqEvent(this);
        }
    }
}
