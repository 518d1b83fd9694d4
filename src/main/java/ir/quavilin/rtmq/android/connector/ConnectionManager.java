/*
 * Keeps one RtmqConnectionManager per configured instance, keyed by "instanceId@token", and routes
 * library callbacks for those instances back to that manager and to app-wide event listeners. The
 * library calls the state and message delegates, which repost to the main looper; there the
 * matching manager is looked up by the instance's key and notified first, and then an RtmqEvent of
 * the matching type goes to every registered EventListener. Subscription results skip the manager
 * and become events directly. Connectivity broadcasts and updateConnections reach every manager
 * while holding the ConnectionManager class lock, the same lock that addInstance and state-change
 * delivery take.
 */
package ir.quavilin.rtmq.android.connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lanravia.rtmq.connector.delegates.MessageListener;
import com.lanravia.rtmq.connector.delegates.StateListener;
import com.lanravia.rtmq.connector.delegates.SubscriptionException;
import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionManager {

    /**
     * Written only by addInstance under the class lock, but read without that lock by
     * MessageDelegate's runnables, which is why a concurrent map is used.
     */
    private final Map<String, RtmqConnectionManager> connections = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so dispatchEvent iterates a snapshot while addListeners may append from
     * another thread.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Context appContext;
    /**
     * Handler on the main looper; every state and message callback is reposted through it, so
     * managers and event listeners see them on the main thread.
     */
    private final Handler mainHandler;
    /**
     * One delegate of each kind is shared by the Configuration of every instance; each callback
     * finds its own manager from the instance's token and instance id.
     */
    private final StateListener stateDelegate;
    private final MessageListener inboxDelegate;

    ConnectionManager(Context context) {
        // Only the application context is stored, so this long-lived object holds no reference to
        // an activity passed in.
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.stateDelegate = new StateDelegate();
        this.inboxDelegate = new MessageDelegate();

        // From here on the receiver hears connectivity changes for the life of the context it is
        // registered on; the sticky broadcast delivered at registration is ignored in onReceive.
        final ConnectivityReceiver receiver = new ConnectivityReceiver();
        context.registerReceiver(receiver, receiver.createFilter());
    }

    /**
     * Hands the criteria to every registered manager under the class lock, so an instance added
     * concurrently waits until the loop ends; with no instances this does nothing.
     */
    void updateConnections(ConnectionCriteria criteria) {
        synchronized (ConnectionManager.class) {
            for (Map.Entry<String, RtmqConnectionManager> entry : connections.entrySet()) {
                entry.getValue().onConnectivityChanged(criteria);
            }
        }
    }

    /**
     * Runs on the caller's thread in registration order and skips null entries; a listener that
     * throws stops delivery to the listeners after it.
     */
    private void dispatchEvent(RtmqEvent event) {
        for (EventListener listener : listeners) {
            if (listener != null)
                listener.onEvent(event);
        }
    }

    /**
     * Throws IllegalArgumentException if InstanceRegistry already has an instance for this token
     * and instance id, or if a manager is already stored under the key; otherwise it stores a new
     * manager with its own SubscriptionDelegate. The check and the put share the class lock, so
     * two calls with the same pair cannot both pass.
     */
    public void addInstance(ConnectorConfig cfg) {
        synchronized (ConnectionManager.class) {
            if (InstanceRegistry.find(cfg.getToken(), cfg.getInstanceId()) != null) {
                throw new IllegalArgumentException("instance already created for "
                        + cfg.getInstanceId() + "@" + cfg.getToken());
            }
            if (connections.get(instanceKey(cfg)) != null) {
                throw new IllegalArgumentException("connection already registered with token "
                        + cfg.getToken() + " and instance id " + cfg.getInstanceId());
            }
            connections.put(instanceKey(cfg), new RtmqConnectionManager(
                    appContext, buildConfiguration(cfg),
                    cfg, new SubscriptionDelegate()
            ));
        }
    }

    /**
     * Every instance gets a queue size of 1 and the same state and message delegates, so callbacks
     * from all instances pass through this class.
     */
    private Configuration buildConfiguration(ConnectorConfig cfg) {
        return Configuration.builder()
                .setCredentials(cfg.getToken(), cfg.getInstanceId())
                .setServer(cfg.getHost(), cfg.getPort())
                .setQueueSize(1)
                .setStateListener(stateDelegate)
                .setMessageListener(inboxDelegate)
                .build();
    }

    private String instanceKey(ConnectorConfig cfg) {
        return makeKey(cfg.getToken(), cfg.getInstanceId());
    }

    /**
     * Example: instanceId "main" and token "abc" give "main@abc"; the delegates rebuild the same
     * key from an RtmqInstance to find its manager.
     */
    private String makeKey(String token, String instanceId) {
        return instanceId + "@" + token;
    }

    /**
     * Called on whatever thread the library uses, so it only moves the change onto the main
     * thread.
     */
    private class StateDelegate implements StateListener {

        @Override
        public void onStateChanged(RtmqInstance instance, RtmqInstance.State state) {
            mainHandler.post(new StateChangeTask(instance, state));
        }
    }

    /**
     * Carries one state change to the main thread; an instance with no registered manager gets
     * neither a manager callback nor an event.
     */
    private class StateChangeTask implements Runnable {

        private final RtmqInstance instance;
        private final RtmqInstance.State state;

        StateChangeTask(RtmqInstance instance, RtmqInstance.State state) {
            this.instance = instance;
            this.state = state;
        }

        @Override
        public void run() {
            // Holding the class lock during lookup and both notifications keeps addInstance and
            // the connectivity loops from running in between.
            synchronized (ConnectionManager.class) {
                RtmqConnectionManager manager = connections.get(
                        makeKey(instance.getToken(), instance.getInstanceId())
                );

                if (manager == null)
                    return;

                manager.getStateListener().onStateChanged(
                        instance, state
                );

                // The payload is the enum's ordinal, so reordering the RtmqInstance.State
                // constants changes the numbers that listeners receive.
                dispatchEvent(
                        RtmqEvent.builder(instance, RtmqEvent.Type.CONNECTIVITY_STATUS)
                                .payload(state.ordinal())
                                .build()
                );
            }
        }
    }

    /**
     * Each callback follows the same pattern: post to the main thread, look up the manager by the
     * instance's key, drop the call if there is none, call one MulticastListener method, then
     * dispatch an event of the matching type. Unlike StateChangeTask, these runnables do not take
     * the class lock.
     */
    private class MessageDelegate implements MessageListener {

        @Override
        public void onMessages(final RtmqInstance instance, final List<InboxItem> messages) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RtmqConnectionManager manager = connections.get(
                            makeKey(instance.getToken(), instance.getInstanceId())
                    );

                    if (manager == null)
                        return;

                    // The session id is read from the instance when the runnable runs, not when
                    // the library callback arrived.
                    manager.getMulticastListener().onInbox(
                            instance.getToken(), instance.getInstanceId(),
                            instance.getSessionId(), messages
                    );

                    // An inbox event carries the whole list, while the single-message events below
                    // carry one InboxItem.
                    dispatchEvent(
                            RtmqEvent.builder(instance, RtmqEvent.Type.INBOX)
                                    .payload(messages)
                                    .build()
                    );
                }
            });
        }

        @Override
        public void onMessage(final RtmqInstance instance, final InboxItem message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RtmqConnectionManager manager = connections.get(
                            makeKey(instance.getToken(), instance.getInstanceId())
                    );

                    if (manager == null)
                        return;

                    // The library's onMessage is delivered as a broadcast and a BROADCAST event.
                    manager.getMulticastListener().onBroadcast(
                            instance.getToken(), instance.getInstanceId(),
                            instance.getSessionId(), message
                    );

                    dispatchEvent(
                            RtmqEvent.builder(instance, RtmqEvent.Type.BROADCAST)
                                    .payload(message)
                                    .build()
                    );
                }
            });
        }

        @Override
        public void onTopicMessage(final RtmqInstance instance, final String topic, final InboxItem message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RtmqConnectionManager manager = connections.get(
                            makeKey(instance.getToken(), instance.getInstanceId())
                    );

                    if (manager == null)
                        return;

                    // The topic reaches the listener, but the CHANNELCAST event carries only the
                    // message, with no channel set.
                    manager.getMulticastListener().onChannelcast(
                            instance.getToken(), instance.getInstanceId(),
                            instance.getSessionId(), topic, message
                    );

                    dispatchEvent(
                            RtmqEvent.builder(instance, RtmqEvent.Type.CHANNELCAST)
                                    .payload(message)
                                    .build()
                    );
                }
            });
        }

        @Override
        public void onInboxMessage(final RtmqInstance instance, final InboxItem message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RtmqConnectionManager manager = connections.get(
                            makeKey(instance.getToken(), instance.getInstanceId())
                    );

                    if (manager == null)
                        return;

                    // The library's onInboxMessage is delivered as a unicast and a UNICAST event.
                    manager.getMulticastListener().onUnicast(
                            instance.getToken(), instance.getInstanceId(),
                            instance.getSessionId(), message
                    );

                    dispatchEvent(
                            RtmqEvent.builder(instance, RtmqEvent.Type.UNICAST)
                                    .payload(message)
                                    .build()
                    );
                }
            });
        }
    }

    /**
     * Turns subscription results straight into events, without posting to mainHandler or taking
     * the class lock; every instance has its own delegate, but all of them share one listener
     * list.
     */
    private class SubscriptionDelegate implements SubscriptionListener {

        @Override
        public void onSubscriptionSucceeded(RtmqInstance instance, RtmqInstance.SubscriptionOperation operation, String channel) {
            final RtmqEvent event;

            // SUBSCRIBE and UNSUBSCRIBE map to success events that carry the channel; any other
            // operation throws IllegalArgumentException before any listener is called.
            switch (operation) {
                case SUBSCRIBE:
                    event = RtmqEvent.builder(instance, RtmqEvent.Type.SUBSCRIBE_SUCCESS)
                            .channel(channel).build();
                    break;
                case UNSUBSCRIBE:
                    event = RtmqEvent.builder(instance, RtmqEvent.Type.UNSUBSCRIBE_SUCCESS)
                            .channel(channel).build();
                    break;
                default:
                    throw new IllegalArgumentException("invalid subscription operation type " + operation);
            }

            dispatchEvent(event);
        }

        @Override
        public void onSubscriptionFailed(RtmqInstance instance, RtmqInstance.SubscriptionOperation operation, String channel, SubscriptionException e) {
            final RtmqEvent event;

            // Failures use the same mapping; the SubscriptionException is not attached to the
            // event.
            switch (operation) {
                case SUBSCRIBE:
                    event = RtmqEvent.builder(instance, RtmqEvent.Type.SUBSCRIBE_FAIL)
                            .channel(channel).build();
                    break;
                case UNSUBSCRIBE:
                    event = RtmqEvent.builder(instance, RtmqEvent.Type.UNSUBSCRIBE_FAIL)
                            .channel(channel).build();
                    break;
                default:
                    throw new IllegalArgumentException("invalid subscription operation type " + operation);
            }

            dispatchEvent(event);
        }
    }

    /**
     * Appends in list order; RtmqConnector.start calls this before it adds any instance.
     */
    void addListeners(List<EventListener> extraListeners) {
        listeners.addAll(extraListeners);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering for this action delivers the last sticky broadcast at once; that first
            // delivery does not reflect a change and is dropped.
            if (isInitialStickyBroadcast()) //first call is initial
                return;

            synchronized (ConnectionManager.class) {
                for (Map.Entry<String, RtmqConnectionManager> entry : connections.entrySet()) {
                    // Each manager gets the current network state read through
                    // Rtmq.isNetworkAvailable, not data from the intent.
                    entry.getValue().getConnectivityListener()
                            .onConnectivityChanged(Rtmq.isNetworkAvailable());
                }
            }
        }

        public IntentFilter createFilter() {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            return filter;
        }
    }
}
