/*
 * Read-only view of a delivered message: its id, topic and payload.
 */
package com.lanravia.rtmq.connector.model.message;

public interface InboxItem {
    long getMid();

    String getTopic();

    String getPayload();
}
