/*
 * App-facing callbacks for incoming messages, one method per delivery kind; each gets the owning
 * instance's token, instance id and session id, plus a single InboxItem, or a whole list in
 * onInbox.
 */
package ir.quavilin.rtmq.android.connector;

import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;

public interface MessageListener {
    void onInbox(final String token, final String instanceId, final String sessionId, final List<InboxItem> inbox);

    void onBroadcast(final String token, final String instanceId, final String sessionId, final InboxItem inboxItem);

    void onUnicast(final String token, final String instanceId, final String sessionId, final InboxItem inboxItem);

    void onChannelcast(String token, String instanceId, String sessionId, String channel, InboxItem message);
}
