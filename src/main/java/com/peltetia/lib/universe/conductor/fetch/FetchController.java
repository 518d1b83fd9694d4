/*
 * Runs one network fetch for a controller bound to a NetworkElement, with subclasses supplying the
 * task and the result and error display. bind is the single entry point. It first hands over a
 * result or error that arrived while no view existed; otherwise it serves a cache entry younger
 * than 30 minutes or starts a task whose FetchCallback records the outcome. Outcomes pass through
 * deliverResult and deliverError, which can report to a target before display. reload clears all
 * held state and rebinds, triggered by the refresh timer, an expired cache on resume, or result
 * code 1 under RELOAD_ON_RESULT.
 */
package com.peltetia.lib.universe.conductor.fetch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;

import com.peltetia.lib.message.Message;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.tasks.sword.SwordCallbackTask;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.conductor.atom.AtomRegistry;
import com.peltetia.lib.universe.conductor.controller.LayoutIdController;
import com.peltetia.lib.universe.core.element.ElementFlags;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class FetchController<E> extends
    LayoutIdController<NetworkElement> {

    /**
     * The task in flight, or null when none is running; bind starts no second task while it is
     * set.
     */
    private SwordCallbackTask<E> request;
    /**
     * A result that arrived with no view, waiting for the next bind.
     */
    private ValueHolder success;
    /**
     * The last error; its delivered flag tells bind whether it still has to be shown.
     */
    private FailureHolder failure;
    /**
     * An error that arrived with no view, shown once by the next bind.
     */
    private Exception pendingError;
    private CachedValue cache;
    private RefreshTimer refreshTimer;

    public FetchController(int layoutId, NetworkElement element) {
        super(layoutId, element);
    }

    public FetchController(Bundle args) {
        super(args);
    }

    /**
     * Returns null when no mapper is registered, leaving callers to build their own message.
     */
    public static Message.Builder getErrorBuilder(Exception ex) {
        ErrorMapper mapper = AtomRegistry.getMenuConfig();
        if (mapper != null) {
            return mapper.mapError(ex);
        }
        return null;
    }

    /**
     * Chooses the error image: the server drawable when the network is available, otherwise the
     * no-network drawable; null without a context.
     */
    public static Integer getErrorMessageId(Context context, Exception ex) {
        if (context == null)
            return null;

        return ViewUtils.isNetworkAvailable(context) ?
            R.drawable.error_server : R.drawable.error_net;
    }

    @Override
    public void bind(NetworkElement element) {
        super.bind(element);
        // The check comes after super.bind, so a null element is still passed on before the
        // exception is thrown.
        if (element == null) {
            throw new RuntimeException("No sword to fetch data from");
        }

        // Held outcomes go first and are cleared before delivery, so each is shown once. While a
        // request is in flight nothing is delivered here, and the callback does it.
        if (success != null) {
            E response = success.value;
            success = null;
            deliverResult(response);
        } else if (pendingError != null) {
            final Exception error = pendingError;
            pendingError = null;

            deliverError(error);

        } else if (request == null) {
            // A cached value is reused only while under 30 minutes old and accepted by isValid.
            if (cache != null && !cache.isExpired() && isValid(cache.value)) {
                deliverResult(cache.value);
            } else {
                final FetchCallback callback = new FetchCallback();
                request = createFetchTask(element, callback);
                request.start();
            }

            // Re-shows an error whose display was lost to a detach; this runs after the cache or
            // fetch step above.
            if (failure != null && !failure.delivered) {
                deliverError(failure.error);
                failure.delivered = true;
            }
        }

        Integer interval = element.getRefreshInterval();
        if (interval == null && refreshTimer != null) {
            refreshTimer.stop();
        }
        if (interval != null) {
            // The timer is restarted on every bind. Any running timer is cancelled here first.
            if (refreshTimer != null) {
                refreshTimer.stop();
            }
            // The interval is in seconds: 30 becomes 30,000 ms, and the first reload comes one
            // interval after this start.
            refreshTimer = new RefreshTimer(interval * 1000);
            refreshTimer.start();
        }
    }

    /**
     * May return an expired value; expiry is checked only by bind and onActivityResumed.
     */
    public E getCachedValue() {
        return cache == null ? null : cache.value;
    }

    /**
     * Each call replaces the entry and restarts its 30-minute age.
     */
    public void cacheValue(E value) {
        this.cache = new CachedValue(value);
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);

        // Stopping here keeps the timer from reloading while no view exists.
        if (refreshTimer != null) {
            refreshTimer.stop();
        }

        // Marked undelivered so the next bind shows the error again on the new view.
        if (failure != null) {
            failure.delivered = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An in-flight task is cancelled only here; a detach alone lets it finish and park its
        // outcome for the next bind.
        if (request != null) {
            request.cancel();
        }
        request = null;

    }

    protected abstract SwordCallbackTask<E> createFetchTask(NetworkElement element,
                                                            SwordCallback<E> callback);

    protected abstract void showError(Exception error);

    protected abstract void showResult(E result);

    /**
     * Decides whether a cached value may be served; the default rejects only null.
     */
    protected boolean isValid(E result) {
        return result != null;
    }

    /**
     * With REPORT_RESULT set, the target is told code 1 before the result is shown; deliverError
     * uses code 2.
     */
    protected void deliverResult(E response) {
        if (getElement().getFlags().contains2(ElementFlags.REPORT_RESULT)) {
            notifyTarget(1, null);
        }
        showResult(response);
    }

    protected void deliverError(final Exception error) {
        if (getElement().getFlags().contains2(ElementFlags.REPORT_RESULT)) {
            notifyTarget(2, null);
        }
        showError(error);
    }

    @Override
    public void sendResult(int code, Bundle data) {
        super.sendResult(code, data);

        // Only result code 1 triggers the reload, and only for elements flagged RELOAD_ON_RESULT.
        if (getElement().getFlags().contains2(ElementFlags.RELOAD_ON_RESULT)) {
            if (code == 1) {
                reload();
            }
        }
    }

    public void reload() {
        // Clears every held state so bind always takes the fetch branch, unless a
        // request is still pending.
        cache = null;
        failure = null;
        success = null;
        pendingError = null;
        bind(getElement());
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // An expired cache seen on resume reloads only while attached; a detached controller meets
        // the expiry at its next bind.
        if (isAttached() && cache != null && cache.isExpired()) {
            reload();
        }
    }

    /**
     * Stores the time on the monotonic clock, so changes to the wall clock don't affect expiry.
     */
    public class CachedValue {
        private E value;
        private long timestamp;

        private CachedValue(E value) {
            this.value = value;
            timestamp = SystemClock.elapsedRealtime();
        }

        public boolean isExpired() {
            // Expires 1,800,000 ms after storage: a value stored at 100,000 ms of uptime is
            // expired once elapsedRealtime passes 1,900,000.
            return SystemClock.elapsedRealtime() > (timestamp + DateUtils.MINUTE_IN_MILLIS * 30);
        }
    }

    private class FailureHolder {
        Exception error;
        boolean delivered;

        /**
         * Starts as delivered because onError either shows the error at once or hands it to
         * pendingError for the next bind.
         */
        public FailureHolder(Exception error) {
            this.error = error;
            this.delivered = true;
        }
    }

    /**
     * Wrapping lets a null result be held too, since bind tests the holder rather than the value.
     */
    private class ValueHolder {
        E value;

        public ValueHolder(E value) {
            this.value = value;
        }
    }

    /**
     * Ticks on its own Timer thread and hops to the UI thread, where it reloads while attached and
     * cancels itself otherwise.
     */
    private class RefreshTimer extends TimerTask {

        private Timer timer;
        private int intervalMs;

        public RefreshTimer(int i) {
            intervalMs = i;
            timer = new Timer();
        }

        public void start() {
            timer.scheduleAtFixedRate(this, intervalMs, intervalMs);
        }

        @Override
        public void run() {

            // With no activity there is no UI thread to post to, so the tick is skipped.
            if (getActivity() == null) {
                return;
            }

            getActivity()
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttached()) {
                            reload();
                        } else {
                            RefreshTimer.this.cancel();
                        }
                    }
                });
        }

        /**
         * Also clears the outer field, so callers must not use refreshTimer after stopping it.
         */
        public void stop() {
            timer.cancel();
            refreshTimer = null;
        }

        public int getIntervalMs() {
            return intervalMs;
        }
    }

    private class FetchCallback implements SwordCallback<E> {
        @Override
        public void onSuccess(E response) {
            // Clearing request lets the next bind start a fresh fetch; clearing failure stops an
            // earlier error from being re-shown.
            failure = null;
            request = null;

            // When there is no view, the result is held and delivered on the next bind.
            if (getView() == null) {
                success = new ValueHolder(response);
            } else {
                deliverResult(response);
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            failure = new FailureHolder(e);
            request = null;

            if (getView() == null) {
                pendingError = e;
            } else {
                deliverError(e);
            }
        }
    }
}
