/*
 * Delivers job progress to listeners through one channel per job id, created on demand, and a
 * global channel that hears every job. A publish reaches global listeners first, then the job's
 * own. A daemon timer repeats delivery each period with a null state for every attached job, and a
 * finished channel is dropped once it has no listeners.
 */
package com.peltetia.lib.ford.progress.timed;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.ProgressListener;
import com.peltetia.lib.ford.progress.ProgressPublisher;
import com.peltetia.lib.ford.progress.Subscription;
import com.peltetia.lib.ford.progress.state.ProgressState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TimedProgressPublisher implements ProgressPublisher {

    private Map<String, Channel> channels;
    private GlobalChannel globalChannel;

    public TimedProgressPublisher() {
        this(1000);
    }

    public TimedProgressPublisher(long period) {
        channels = new ConcurrentHashMap<>();
        globalChannel = new GlobalChannel();

        // Daemon, so it does not keep the JVM alive; the first tick runs at once, then every
        // period milliseconds.
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TickTask(), 0, period);
    }

    @Override
    public void attach(FordJob job) {
        channelFor(job.getJobId()).attach(job);
    }

    @Override
    public void publish(FordJob job, ProgressState state) {
        channelFor(job.getJobId()).publish(job, state);
    }

    @Override
    public void finish(FordJob job) {
        channelFor(job.getJobId()).finish();
    }

    @Override
    public Subscription subscribe(ProgressListener listener) {
        globalChannel.addListener(listener);
        return new ListenerSubscription(globalChannel, listener);
    }

    @Override
    public Subscription subscribeTo(String jobId, ProgressListener listener) {
        Channel channel = channelFor(jobId);
        channel.addListener(listener);
        return new ListenerSubscription(channel, listener);
    }

    /**
     * Gets or makes the channel for one id under the publisher's lock, so all threads share a
     * single channel.
     */
    private synchronized Channel channelFor(String jobId) {
        Channel channel = channels.get(jobId);
        if (channel == null) {
            channel = new Channel(jobId);
            channels.put(jobId, channel);
        }
        return channel;
    }

    /**
     * Every delivery from every channel, the global one too, passes through here, so overriding it
     * changes how all listeners are called.
     */
    protected void notifyListener(ProgressListener listener, DownloadProgress progress, ProgressState state) {
        listener.onProgress(progress, state);
    }

    public class Channel {

        private final String key;
        private final List<ProgressListener> listeners;

        /**
         * The job that ticks report on; it is null before attach and after finish, so ticks skip
         * the channel then.
         */
        private FordJob job;

        private boolean finished;

        public Channel(String key) {
            this.key = key;
            listeners = Collections.synchronizedList(new ArrayList<ProgressListener>());
        }

        public void publish(FordJob job, ProgressState state) {
            if (job == null)
                return;

            DownloadProgress progress;
            globalChannel.publish(job, state);
            progress = job.getProgress();

            notifyListeners(progress, state);
        }

        protected void notifyListeners(DownloadProgress progress, ProgressState state) {
            // A snapshot, so a listener that cancels or subscribes during its callback does not
            // change the list being walked.
            List<ProgressListener> list = new ArrayList<>(listeners);

            for (ProgressListener listener : list) {
                notifyListener(listener, progress, state);
            }
        }

        public boolean addListener(ProgressListener listener) {
            return listeners.add(listener);
        }

        public void attach(FordJob job) {
            // Clears finished, so a reattached channel is kept when its listeners leave.
            this.job = job;
            this.finished = false;
        }

        public void finish() {
            this.job = null;
            this.finished = true;

            releaseIfIdle();
        }

        public void releaseIfIdle() {
            // The global channel's key is null, so it is never removed; ConcurrentHashMap would
            // reject a null key anyway.
            if (finished && key != null && listeners.size() == 0) {
                channels.remove(key);
            }
        }

        public boolean removeListener(ProgressListener listener) {
            boolean removed = listeners.remove(listener);

            releaseIfIdle();

            return removed;
        }
    }

    public class GlobalChannel extends Channel {

        public GlobalChannel() {
            super(null);
        }

        @Override
        public void publish(FordJob job, ProgressState state) {
            // Only notifies: calling Channel.publish here would call this method again without
            // end. A null job gives null progress, as the tick uses.
            super.notifyListeners(job == null ? null : job.getProgress(), state);
        }

    }

    public class TickTask extends TimerTask {

        boolean cancelled;

        @Override
        public void run() {
            if (cancelled) return;

            // Global listeners get null progress and state each tick, and then one more call per
            // attached job below.
            globalChannel.publish(null, null);

            for (Channel channel : channels.values()) {
                channel.publish(channel.job, null);
            }
        }

        @Override
        public boolean cancel() {
            // The flag makes any later run return at once.
            cancelled = true;
            return super.cancel();
        }
    }
}
