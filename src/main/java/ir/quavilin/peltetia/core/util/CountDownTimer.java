package ir.quavilin.peltetia.core.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 * Example of showing a 30 second countdown in a text field:
 *
 * <pre class="prettyprint">
 * new CountDownTimer(30000, 1000) {
 *
 * public void onTick(long millisUntilFinished) {
 * mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 *
 * public void onFinish() {
 * mTextField.setText("done!");
 * }
 * }.start();
 * </pre>
 *
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amout of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class CountDownTimer {

    /**
     * CountDownTimer handler.
     */
    public static class CountDownHandler extends Handler {

        /**
         * All countdown state is read under this timer's monitor, the same lock that start()
         * holds.
         */
        CountDownTimer timer;

        public CountDownHandler(CountDownTimer timer) {
            this.timer = timer;
        }

        @Override
        public void handleMessage(Message msg) {

            synchronized (timer) {
                // Remaining time is always measured against elapsedRealtime, so wall-clock changes
                // do not shift the finish.
                final long millisLeft = timer.targetTime - SystemClock.elapsedRealtime();

                // onFinish runs once from here and nothing is rescheduled after it.
                if (millisLeft <= 0) {
                    timer.onFinish();
                } else if (millisLeft < timer.countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // The tick's start time is taken before onTick so that the time the callback
                    // takes is subtracted from the next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to complete, skip to next interval
                    while (delay < 0) delay += timer.countDownInterval;

                    // This check stops the reschedule when cancel() ran during onTick, because
                    // removeMessages cannot remove a message that has not been sent yet.
                    if (!timer.cancelled)
                        sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }

    /**
     * Length of the countdown in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    /**
     * Elapsed-realtime millis at which the countdown finishes.
     */
    private long targetTime;

    // Set to true when the countdown is cancelled.
    private boolean cancelled = false;

    /**
     * Every message uses what == 1. cancel() removes exactly that code.
     */
    private Handler handler = new CountDownHandler(this);

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        // Neither value is checked. A zero or negative length finishes at once in start().
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Not synchronized. A tick already running can still finish, but the cancelled flag stops
        // it from rescheduling.
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * Start the countdown.
     */
    public synchronized CountDownTimer start() {
        // Here onFinish runs synchronously on the caller's thread, not through the handler.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The target is fixed at start, so restarting resets the full length.
        targetTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        // This is set after the first message is queued. The handler cannot read it before this
        // returns, because start() holds the lock that the handler needs.
        cancelled = false;
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
