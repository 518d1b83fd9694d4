/*
 * Decides per channel, while holding the JobStore's monitor, whether a new subscribe or
 * unsubscribe request runs now as the channel's urgent job or waits in the queue. A channel with
 * no urgent job and nothing queued gets the new job as urgent, and the job is returned to the
 * caller to run; in every other case null is returned and the job is stored in the queue. The
 * class also posts subscribe and retry messages to a Handler using fixed what codes, 2 for
 * subscribe and 1 for retry, so the receiving Handler can tell them apart.
 */
package ir.quavilin.rtmq.android.connector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

import ir.quavilin.rtmq.android.connector.jobs.JobStore;
import ir.quavilin.rtmq.android.connector.jobs.RtmqJob;
import ir.quavilin.rtmq.android.connector.jobs.SubscribeJob;
import ir.quavilin.rtmq.android.connector.jobs.UnSubscribeJob;

class JobScheduler {

    /**
     * Example for channel "news": with no urgent job and nothing queued, the job becomes urgent
     * and is returned; if a job for "news" is already queued, the new one is stored with putQueued
     * under that queued job's key; if an urgent job exists and nothing is queued, the new job is
     * enqueued.
     */
    static RtmqJob scheduleSubscribe(JobStore jobQueue, ConnectorConfig config, ChannelInfo action) {
        synchronized (jobQueue) {
            // This branch runs when the channel has no urgent job yet.
            if (!jobQueue.hasUrgent(action.getChannelName())) { //urgent
                final SubscribeJob job = new SubscribeJob(config.getToken(), config.getInstanceId(), action);
                RtmqJob topicPendingJob = jobQueue.peekQueued(action.getChannelName());
                if (topicPendingJob == null) {
                    jobQueue.putUrgent(job);
                    // takePending runs on every path, always after the new job has been stored.
                    jobQueue.takePending(action.getChannelName());
                    return job;
                }

                jobQueue.putQueued(topicPendingJob.getKey(), job);
                jobQueue.takePending(action.getChannelName());
                return null;
            } else { //non-urgent
                final SubscribeJob job = new SubscribeJob(config.getToken(), config.getInstanceId(), action);
                RtmqJob topicPendingJob = jobQueue.peekQueued(action.getChannelName());
                if (topicPendingJob == null) { //no queued job for this channel
                    jobQueue.enqueue(job);
                    jobQueue.takePending(action.getChannelName());
                    return null;
                } else {
                    jobQueue.putQueued(topicPendingJob.getKey(), job);
                    jobQueue.takePending(action.getChannelName());
                    return null;
                }
            }
        }
    }

    /**
     * Makes the same decision as scheduleSubscribe, keyed by topic, except that a queued
     * replacement is stored under the new job's own key.
     */
    static RtmqJob scheduleUnsubscribe(JobStore jobQueue, ConnectorConfig config, String topic) {
        synchronized (jobQueue) {
            if (!jobQueue.hasUrgent(topic)) { //urgent
                // An UnSubscribeJob is built from the topic alone, with no token or instance id.
                final RtmqJob job = new UnSubscribeJob(topic);

                RtmqJob topicPendingJob = jobQueue.peekQueued(topic);
                if (topicPendingJob == null) { //no queued job for this topic
                    jobQueue.putUrgent(job);
                    jobQueue.takePending(topic);
                    return job;
                }

                jobQueue.putQueued(job.getKey(), job);
                jobQueue.takePending(topic);
                return null;
            } else { //non-urgent
                final RtmqJob job = new UnSubscribeJob(topic);
                RtmqJob topicPendingJob = jobQueue.peekQueued(topic);
                if (topicPendingJob == null) { //no queued job for this channel
                    jobQueue.enqueue(job);
                    jobQueue.takePending(topic);
                    return null;
                } else {
                    jobQueue.putQueued(job.getKey(), job);
                    jobQueue.takePending(topic);
                    return null;
                }
            }
        }
    }

    static void sendSubscribeMessage(Handler mainHandler, RtmqInstance instance, String channel, boolean execAwait) {
        postMessage(mainHandler, instance, channel, execAwait, 0L);
    }

    static void sendSubscribeMessageDelayed(Handler mainHandler, RtmqInstance instance,
                                                    String channel, boolean execAwait) {
        postMessage(mainHandler, instance, channel, execAwait, 5000L);
    }

    private static void postMessage(Handler mainHandler, RtmqInstance instance, String channel,
                                    boolean execAwait, long delay) {
        // obj is a text key; for example, instance "main", token "abc" and channel "news" give
        // "main@abc@news". The bundle repeats the same three values one by one, plus the
        // execute_await flag.
        final Message message = Message.obtain(mainHandler, 2,
                instance.getInstanceId() + "@" + instance.getToken() + "@" + channel);
        Bundle bundle = new Bundle();
        bundle.putString("token", instance.getToken());
        bundle.putString("instance_id", instance.getInstanceId());
        bundle.putString("channel", channel);
        bundle.putBoolean("execute_await", execAwait);

        message.setData(bundle);
        // The delay is 0 for an immediate send and 5000 ms for the delayed variant.
        mainHandler.sendMessageDelayed(message, delay);
    }

    /**
     * Does nothing when retries are disabled; otherwise it drops any pending message with what
     * code 1 before posting a new one, so repeated calls leave one retry pending, due retryDelay
     * ms after the latest call.
     */
    static void scheduleRetry(ConnectorConfig config, Handler mainHandler) {
        if (!config.isRetryEnabled())
            return;

        cancelRetry(mainHandler);

        mainHandler.sendEmptyMessageDelayed(
                1, config.getRetryDelay()
        );
    }

    /**
     * Removes only what code 1, so subscribe messages already posted stay queued.
     */
    static void cancelRetry(Handler mainHandler) {
        mainHandler.removeMessages(1);
    }
}
