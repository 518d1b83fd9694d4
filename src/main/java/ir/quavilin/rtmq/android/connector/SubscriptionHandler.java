/*
 * SubscriptionListener created for a single job; it updates the channel's JobStore entries when
 * the library reports a subscribe or unsubscribe result, then passes the result to a delegate on
 * the given Handler's thread. It changes JobStore only while holding the JobStore's monitor, the
 * same one JobScheduler locks, so results and new requests for a channel never interleave halfway.
 * Only final outcomes reach the delegate; retried or disconnected failures stay inside the job
 * bookkeeping.
 */
package ir.quavilin.rtmq.android.connector;

import android.os.Handler;
import android.util.Log;

import com.lanravia.rtmq.connector.delegates.SubscriptionException;
import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.instance.RtmqInstance;

import ir.quavilin.rtmq.android.connector.jobs.JobStore;
import ir.quavilin.rtmq.android.connector.jobs.RtmqJob;
import ir.quavilin.rtmq.android.connector.jobs.SubscribeJob;
import ir.quavilin.rtmq.android.connector.jobs.UnSubscribeJob;

public class SubscriptionHandler implements SubscriptionListener {

    /**
     * job is the single request this handler reports on; jobQueue and connection are shared with
     * the rest of the instance.
     */
    private final SubscriptionListener delegate;
    private final Handler handler;
    private final RtmqJob job;
    private final JobStore jobQueue;
    private final ConnectorConfig config;
    private final RtmqConnectionManager connection;

    SubscriptionHandler(RtmqConnectionManager connection,
                        ConnectorConfig config,
                        JobStore jobQueue,
                        Handler handler,
                        SubscriptionListener delegate,
                        RtmqJob job) {
        this.connection = connection;
        this.config = config;
        this.jobQueue = jobQueue;
        this.handler = handler;
        this.delegate = delegate;
        this.job = job;
    }

    @Override
    public void onSubscriptionSucceeded(final RtmqInstance instance,
                                        final RtmqInstance.SubscriptionOperation operation,
                                        final String channel) {
        if (config.isLogging()) {
            Log.d("RTMQ-Connection-State", "Subscription operation done: op=" + operation.name() + ";ch=" + channel);
        }

        // Clearing the urgent entry, recording success and starting the next queued job under one
        // lock keeps JobScheduler from slipping a new request in between.
        synchronized (jobQueue) {
            jobQueue.cancelUrgent(channel);
            jobQueue.onSuccess(job);
            dispatchPendingJob(channel);

            // The delegate runs later on the handler's thread, so JobStore may have changed again
            // by then.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onSubscriptionSucceeded(instance, operation, channel);
                }
            });
        }
    }

    @Override
    public void onSubscriptionFailed(final RtmqInstance instance,
                                     final RtmqInstance.SubscriptionOperation operation,
                                     final String channel,
                                     final SubscriptionException e) {
        if (config.isLogging()) {
            Log.d("RTMQ-Connection-State", "Subscription operation failed: op=" + operation.name() + ";ch=" + channel);
        }

        synchronized (jobQueue) {
            // Holding the lock here covers every JobStore change that handleFailure makes.
            handleFailure(instance, operation, channel, e);
        }
    }

    private void handleFailure(final RtmqInstance instance,
                               final RtmqInstance.SubscriptionOperation operation,
                               final String channel,
                               final SubscriptionException e) {
        if (instance.isConnected()) {
            // Internal error while connected: the job goes back to pending, and if a queued job
            // for the channel exists it is started instead and no retry message is posted.
            if (e.isInternalError()) { //retry this
                jobQueue.putPending(job);
                if (dispatchPendingJob(channel))
                    return;

                // With nothing queued, a subscribe message for the channel is posted after 5000 ms
                // with execute_await false.
                JobScheduler.sendSubscribeMessageDelayed(handler, instance, channel, false);
            } else { //not internal error
                // Any other error ends this request: the urgent entry is cleared and the failure
                // reported, but no queued job is started here.
                jobQueue.cancelUrgent(channel);

                handler.post(new SubscriptionFailureTask(instance, operation, channel, e));
            }
        } else {
            // Disconnected: the job is kept as pending, with no retry message and no callback to
            // the delegate.
            jobQueue.putPending(job);
        }
    }

    /**
     * Takes the next queued job for the channel and sends it through the connection, returning
     * true whenever one was taken. Classes are compared exactly, so a job of any other class,
     * including a subclass, is removed from the queue but not sent.
     */
    private boolean dispatchPendingJob(String channel) {
        final RtmqJob pendingJob = jobQueue.pollQueued(channel);
        if (pendingJob == null)
            return false;

        if (pendingJob.getClass() == SubscribeJob.class) {
            SubscribeJob subJob = (SubscribeJob) pendingJob;
            connection.subscribeJob(subJob.getAction());
        } else if (pendingJob.getClass() == UnSubscribeJob.class) {
            UnSubscribeJob unsubJob = (UnSubscribeJob) pendingJob;
            connection.unsubscribeJob(unsubJob.getTopic());
        }

        return true;
    }

    /**
     * Carries a final failure to the delegate on the handler's thread.
     */
    private class SubscriptionFailureTask implements Runnable {

        private final RtmqInstance instance;
        private final RtmqInstance.SubscriptionOperation operation;
        private final String channel;
        private final SubscriptionException failure;

        SubscriptionFailureTask(RtmqInstance instance, RtmqInstance.SubscriptionOperation operation, String channel, SubscriptionException failure) {
            this.instance = instance;
            this.operation = operation;
            this.channel = channel;
            this.failure = failure;
        }

        @Override
        public void run() {
            delegate.onSubscriptionFailed(instance, operation, channel, failure);
        }
    }
}
