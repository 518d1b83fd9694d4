/*
 * Maps action names sent as text to the Action constants, each of which also carries the class its
 * payload is read as. map turns a name into a constant, action() gives the name back and type()
 * gives the payload class.
 */
package com.lanravia.rtmq.connector.model.actions;

import com.lanravia.rtmq.connector.model.actions.history.HistoryAction;
import com.lanravia.rtmq.connector.model.actions.publish.PublishAction;
import com.lanravia.rtmq.connector.model.channels.ChannelList;

public enum Action {

    HISTORY("history", HistoryAction.class),
    SUBSCRIBE("subscribe", Void.class),
    UNSUBSCRIBE("unsubscribe", Void.class),
    PUBLISH("publish", PublishAction.class),
    CHANNEL_USERS("channel-users", ChannelList.class),
    USER_CHANNELS("user-channels", ChannelList.class),
    ;

    private final String actionName;
    /**
     * A raw Class; Void.class marks SUBSCRIBE and UNSUBSCRIBE as carrying no payload.
     */
    private final Class payloadType;

    Action(String actionName, Class payloadType) {
        this.actionName = actionName;
        this.payloadType = payloadType;
    }

    /**
     * Compares the input against each name in turn. A null or unmatched name falls through every
     * check, so map(null) throws with the text "unknown action:null".
     */
    public static Action map(String action) {
        if (HISTORY.actionName.equals(action)) {
            return HISTORY;
        }

        if (SUBSCRIBE.actionName.equals(action)) {
            return SUBSCRIBE;
        }

        if (UNSUBSCRIBE.actionName.equals(action)) {
            return UNSUBSCRIBE;
        }

        if (PUBLISH.actionName.equals(action)) {
            return PUBLISH;
        }
        if (CHANNEL_USERS.actionName.equals(action)) {
            return CHANNEL_USERS;
        }
        if (USER_CHANNELS.actionName.equals(action)) {
            return USER_CHANNELS;
        }
        throw new IllegalArgumentException("unknown action:" + action);
    }

    public Class type() {
        return payloadType;
    }

    public String action() {
        return actionName;
    }
}
