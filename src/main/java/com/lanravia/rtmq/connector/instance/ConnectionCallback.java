/*
 * Hooks a connect attempt reports to: the established connection, the session id, batched
 * messages, errors, and the listener for later traffic.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;

public interface ConnectionCallback {

    Connection.ConnectionListener getListener();

    void onConnected(Connection connection);

    void onSessionId(String sessionId);

    void onMessages(List<InboxItem> resultMessages);

    void onError(Exception exception);

}
