/*
 * Manages one RTMQ instance, identified by token and instance ID. It connects the instance, runs
 * subscribe and unsubscribe jobs kept in a SharedPreferences job store, and turns instance state
 * changes into listener calls. Work goes through a Handler whose MessageCallback either reconnects
 * or runs a queued job for a channel. Connectivity and state changes arrive through the listener
 * objects exposed by the getters, and these schedule or cancel retries through JobScheduler. The
 * instance itself lives in InstanceRegistry: it is created in the constructor and looked up by
 * token and instance ID on every use.
 */
package ir.quavilin.rtmq.android.connector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

import ir.quavilin.rtmq.android.connector.jobs.JobStore;
import ir.quavilin.rtmq.android.connector.jobs.RtmqJob;
import ir.quavilin.rtmq.android.connector.jobs.SubscribeJob;
import ir.quavilin.rtmq.android.connector.jobs.UnSubscribeJob;
import ir.quavilin.rtmq.android.connector.jobs.store.SharedPrefsJobStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class RtmqConnectionManager {

    private final SubscriptionListener delegate;
    private final ConnectorConfig instanceConfig;
    /**
     * Copy-on-write lists let listeners be added while callbacks are iterating over them.
     */
    private final List<ConnectionListener> stateListeners;
    private final List<MessageListener> eventListeners;

    private final JobStore jobStore;
    private final Handler handler;
    private final StateListener stateListener;
    private final ConnectivityListener connectivityListener;
    private final MessageListener multicastListener;

    /**
     * Last state seen by StateHandler. It starts at IDLE so the first transition can be logged and
     * compared.
     */
    private RtmqInstance.State state;
    private boolean closed;

    RtmqConnectionManager(Context context, Configuration configuration, ConnectorConfig config, SubscriptionListener delegate) {
        this.instanceConfig = config;
        // A Handler created without a looper uses the looper of the constructing thread, so every
        // reconnect and job run happens on that thread.
        this.handler = new Handler(new MessageCallback());
        this.delegate = delegate;
        this.jobStore = new SharedPrefsJobStore(context, config.getInstanceId(), config.getToken());

        this.eventListeners = new CopyOnWriteArrayList<>();
        this.stateListeners = new CopyOnWriteArrayList<>();
        this.connectivityListener = new ConnectivityHandler();
        // The multicast listener shares eventListeners itself, so listeners added later also
        // receive messages.
        this.multicastListener = new MulticastEventListener(eventListeners);
        this.stateListener = new StateHandler();

        // Listeners from the config move into this manager and the config is then cleared. A null
        // listener is skipped by the add methods.
        addStateListener(config.getConnectionListener());
        addEventListener(config.getMessageListener());
        config.clearListeners();
        this.state = RtmqInstance.State.IDLE;

        // Must run before any connect or job, because those look the instance up and throw if it
        // is absent.
        InstanceRegistry.getOrCreate(configuration);
    }

    ConnectivityListener getConnectivityListener() {
        return connectivityListener;
    }

    StateListener getStateListener() {
        return stateListener;
    }

    MessageListener getMulticastListener() {
        return multicastListener;
    }

    void addStateListener(ConnectionListener listener) {
        checkNotClosed();
        if (listener == null) {
            return;
        }
        stateListeners.add(listener);
    }

    void addEventListener(MessageListener listener) {
        checkNotClosed();
        if (listener == null) {
            return;
        }
        eventListeners.add(listener);
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException(
                    String.format("rtmq instance '%s@%s' is closed", instanceConfig.getInstanceId(), instanceConfig.getToken())
            );
        }
    }

    void connect() {
        connectInstance();
    }

    void onConnectivityChanged(ConnectionCriteria criteria) {
        switch (criteria) {
            case BACKGROUND:
                // BACKGROUND reconnects only when periodic jobs are enabled; ALL always
                // reconnects.
                if (!instanceConfig.isPeriodicJob()) {
                    return;
                }
                break;
            default:
                break;
        }
        connectInstance();
    }

    private void connectInstance() {
        if (closed) {
            throw new IllegalStateException("RTMQ connection manager is closed " + instanceConfig.getToken() + "@" + instanceConfig.getInstanceId());
        }
        // Cancelling any pending retry first keeps a scheduled retry from starting a second
        // connect.
        JobScheduler.cancelRetry(handler);

        RtmqInstance instance = InstanceRegistry.find(instanceConfig.getToken(), instanceConfig.getInstanceId());
        // A missing or closed instance is treated as an error rather than a silent no-op.
        if (instance == null || instance.isClosed()) {
            throw new IllegalStateException("RTMQ instance is either not created or closed " + instanceConfig.getToken() + "@" + instanceConfig.getInstanceId());
        }

        instance.connect(new InstanceConnectionCallback(instanceConfig, jobStore, handler));
    }

    public void subscribeJob(ChannelInfo action) {
        if (closed) {
            throw new IllegalStateException("RTMQ connection manager is closed " + instanceConfig.getToken() + "@" + instanceConfig.getInstanceId());
        }
        // A null job from the scheduler means nothing is sent now. Otherwise the subscribe result
        // goes to a SubscriptionHandler that carries the job.
        RtmqJob job = JobScheduler.scheduleSubscribe(jobStore, instanceConfig, action);
        if (job == null) {
            return;
        }
        InstanceRegistry.find(instanceConfig.getToken(), instanceConfig.getInstanceId())
                .subscribe(action, new SubscriptionHandler(this, instanceConfig, jobStore, handler, delegate, job));
    }

    public void unsubscribeJob(String topic) {
        if (closed) {
            throw new IllegalStateException("RTMQ connection manager is closed " + instanceConfig.getToken() + "@" + instanceConfig.getInstanceId());
        }
        RtmqJob job = JobScheduler.scheduleUnsubscribe(jobStore, instanceConfig, topic);
        if (job == null) {
            return;
        }
        InstanceRegistry.find(instanceConfig.getToken(), instanceConfig.getInstanceId())
                .unsubscribe(topic, new SubscriptionHandler(this, instanceConfig, jobStore, handler, delegate, job));
    }

    private class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // what 1 reconnects and 2 runs a job. Any other value is consumed without effect,
            // because true is always returned.
            switch (msg.what) {
                case 1:
                    connect();
                    break;
                case 2:
                    runJob(msg);
                    break;
            }
            return true;
        }

        private void runJob(Message msg) {
            Bundle data = msg.getData();
            // run is called directly, so the job executes on the handler's thread before
            // handleMessage returns.
            new JobRunnable(
                    data.getString("token"),
                    data.getString("instance_id"),
                    data.getString("channel"),
                    data.getBoolean("execute_await"))
                    .run();
        }
    }

    private class JobRunnable implements Runnable {

        private final String token;
        private final String instanceId;
        private final String channel;
        private boolean executeAwait;

        JobRunnable(String token, String instanceId, String channel, boolean executeAwait) {
            this.token = token;
            this.instanceId = instanceId;
            this.channel = channel;
            this.executeAwait = executeAwait;
        }

        @Override
        public void run() {
            RtmqJob job;
            synchronized (jobStore) {
                // executeAwait chooses between the queued job and the pending job for the channel.
                // If there is no job, nothing happens.
                if (executeAwait) {
                    job = jobStore.pollQueued(channel);
                } else {
                    job = jobStore.takePending(channel);
                }
                if (job == null) {
                    return;
                }
                // The exact class is compared, so subclasses of either job type are not run.
                if (job.getClass() == SubscribeJob.class) {
                    SubscribeJob jobInfo = (SubscribeJob) job;
                    // subscribeJob schedules through JobScheduler with the same store. Holding the
                    // monitor here is fine because Java monitors are reentrant.
                    subscribeJob(jobInfo.getAction());
                }
                else if (job.getClass() == UnSubscribeJob.class) {
                    UnSubscribeJob jobInfo = (UnSubscribeJob) job;
                    unsubscribeJob(jobInfo.getTopic());
                }
            }
        }
    }

    private class ConnectivityHandler implements ConnectivityListener {
        @Override
        public void onConnectivityChanged(boolean connected) {
            // Regaining connectivity schedules a retry; losing it cancels any retry already
            // scheduled.
            if (connected) {
                JobScheduler.scheduleRetry(instanceConfig, handler);
            } else {
                JobScheduler.cancelRetry(handler);
            }
        }
    }

    private class StateHandler implements StateListener {
        @Override
        public void onStateChanged(RtmqInstance instance, RtmqInstance.State state) {
            // Logging and the handlers read the previous state, so the field is updated only at
            // the end.
            logStateChange(state);
            switch (state) {
                case IDLE:
                    handleIdle(instance);
                    break;
                case CONNECTED:
                    handleConnected(instance);
                    break;
                default:
                    break;
            }

            RtmqConnectionManager.this.state = state;
        }

        private void logStateChange(RtmqInstance.State state) {
            if (!instanceConfig.isLogging()) {
                return;
            }
            // Formatting can fail, for example if the registry lookup returns null. The exception
            // is logged and swallowed so the new state is still recorded.
            try {
                Log.d("RTMQ-Connection-State", String.format("Connection state changed: '%s@%s': %s -> %s",
                        instanceConfig.getInstanceId(),
                        instanceConfig.getToken(),
                        RtmqConnectionManager.this.state.name(),
                        state.name()));
                if (state == RtmqInstance.State.CONNECTED) {
                    Log.d("RTMQ-Connection-State", String.format("Got RTMQ ID: '%s@%s' -> %s",
                            instanceConfig.getInstanceId(),
                            instanceConfig.getToken(),
                            InstanceRegistry.find(instanceConfig.getToken(), instanceConfig.getInstanceId()).getSessionId()));
                }
            } catch (Exception e) {
                Log.e("RTMQ-Connection-State", "Log failed", e);
            }
        }

        private void handleIdle(RtmqInstance instance) {
            // Leaving CONNECTED calls onUnsubscribed, and leaving CONNECTING calls onConnected;
            // from any other state no listener is called. Example: a CONNECTING to IDLE change
            // reaches onConnected on each state listener.
            if (RtmqConnectionManager.this.state == RtmqInstance.State.CONNECTED) {
                notifyUnsubscribed(instance);
            }
            else if (RtmqConnectionManager.this.state == RtmqInstance.State.CONNECTING) {
                notifyConnected(instance);
            }
            // A retry is scheduled on every move to IDLE while the network is available, whatever
            // the previous state.
            if (Rtmq.isNetworkAvailable()) {
                JobScheduler.scheduleRetry(instanceConfig, handler);
            }
        }

        private void handleConnected(RtmqInstance instance) {
            // Reaching CONNECTED reports the session ID to each listener's onSubscribed.
            notifySubscribed(instance);
        }

        private void notifyUnsubscribed(RtmqInstance instance) {
            for (ConnectionListener listener : stateListeners) {
                listener.onUnsubscribed(instance.getToken(), instance.getInstanceId(), instance.getSessionId());
            }
        }

        private void notifyConnected(RtmqInstance instance) {
            for (ConnectionListener listener : stateListeners) {
                listener.onConnected(instance.getToken(), instance.getInstanceId());
            }
        }

        private void notifySubscribed(RtmqInstance instance) {
            for (ConnectionListener listener : stateListeners) {
                listener.onSubscribed(instance.getToken(), instance.getInstanceId(), instance.getSessionId());
            }
        }
    }

}
