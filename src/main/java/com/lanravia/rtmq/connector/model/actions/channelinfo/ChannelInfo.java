/*
 * Describes a channel by name, user id, data string and a durable flag, and is built only through
 * ChannelInfoBuilder. The builder collects the values, and build checks and fills them in before
 * the private constructor copies them over.
 */
package com.lanravia.rtmq.connector.model.actions.channelinfo;

public class ChannelInfo {

    private String channelName;
    private String userId;
    private String  data;
    private boolean durable;

    private ChannelInfo(ChannelInfoBuilder builder) {
        this.channelName = builder.channelName;
        this.userId = builder.userId;
        this.data = builder.data;
        this.durable = builder.durable;
    }

    public static ChannelInfoBuilder newBuilder() {
        return new ChannelInfoBuilder();
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUserId() {
        return userId;
    }

    public String getData() {
        return data;
    }

    public boolean isDurable() {
        return durable;
    }

    public static final class ChannelInfoBuilder {
        private String channelName;
        private String userId;
        private String  data;
        private boolean durable;

        private ChannelInfoBuilder() {
        }

        public ChannelInfoBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelInfoBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ChannelInfoBuilder setData(String data) {
            this.data = data;
            return this;
        }

        public ChannelInfoBuilder setDurable(boolean durable) {
            this.durable = durable;
            return this;
        }

        /**
         * The channel name must be non-null and non-empty, otherwise IllegalArgumentException is
         * thrown. A null userId or data is replaced with an empty string in the builder itself, so
         * the built object never holds null for either. durable stays false unless it is set.
         */
        public ChannelInfo build() {
            if (channelName == null || "".equals(channelName)) {
                throw new IllegalArgumentException("channel name not specified");
            }

            if (userId == null) {
                userId = "";
            }

            if (data == null) {
                data = "";
            }

            return new ChannelInfo(this);
        }
    }
}
