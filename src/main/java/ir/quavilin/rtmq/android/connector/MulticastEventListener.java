/*
 * Passes each message callback to every listener in list order, with the arguments unchanged. The
 * list is kept by reference, so listeners added to it later also receive messages. The manager
 * passes a CopyOnWriteArrayList, so adding a listener during delivery does not disturb the
 * iteration. An exception from one listener stops delivery to the listeners after it.
 */
package ir.quavilin.rtmq.android.connector;

import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;

public class MulticastEventListener implements MessageListener {

    private final List<MessageListener> listeners;

    public MulticastEventListener(List<MessageListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onInbox(String token, String instanceId, String channel, List<InboxItem> items) {
        for (MessageListener listener : listeners) {
            listener.onInbox(token, instanceId, channel, items);
        }
    }

    @Override
    public void onChannelcast(String token, String instanceId, String channel, String sessionId, InboxItem item) {
        for (MessageListener listener : listeners) {
            listener.onChannelcast(token, instanceId, channel, sessionId, item);
        }
    }

    @Override
    public void onBroadcast(String token, String instanceId, String channel, InboxItem item) {
        for (MessageListener listener : listeners) {
            listener.onBroadcast(token, instanceId, channel, item);
        }
    }

    @Override
    public void onUnicast(String token, String instanceId, String channel, InboxItem item) {
        for (MessageListener listener : listeners) {
            listener.onUnicast(token, instanceId, channel, item);
        }
    }
}
