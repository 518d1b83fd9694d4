/*
 * Keeps the verification countdown running across view changes. A CountDown ticks once a second
 * and pushes the remaining seconds into the attached fragment's updateTimer. When the view is
 * dropped, the timer loses its view and cancels itself on its next tick. On re-attach, the seconds
 * left are read from the old timer, that timer is cancelled, and a fresh one is started for the
 * new view.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.core.util.CountDownTimer;

public class VerifyPresenter<T extends VerifyFragment> extends nucleus.presenter.Presenter
{
    private static String LOG_TAG = "VerifyPresenter ";
    private int seconds;
    private Element element;
    private CountDown countDown;

    public VerifyPresenter(int expireTime,
                           Element element)
    {
        super();
        this.element = element;
        this.seconds = expireTime;
    }

    public void restartTimer(int expireTime)
    {
        this.seconds = expireTime;
        startTimer(seconds);
    }

    private void startTimer(int expireTime)
    {

        // Seconds are converted to milliseconds with a one-second tick, and the current view is
        // captured when the timer is created.
        countDown = new CountDown(expireTime * 1000, 1000,
                (T) getView());
        countDown.start();
    }

    protected void onViewAttached(T v)
    {
        // super.onTakeView calls the base Presenter, not the override below, so there is no
        // recursion.
        super.onTakeView(v);
        // With zero or negative seconds, no timer is restarted on attach.
        if (seconds > 0)
        {
            pauseTimer();
            restartTimer(seconds);
        }
    }

    private void pauseTimer()
    {
        if (countDown != null)
        {
            // Saves the seconds left, so the new timer resumes instead of starting again from the
            // full time.
            seconds = countDown.getSeconds();
            countDown.cancel();                                         }
    }

    public int getRemainingSeconds()
    {
        if (countDown != null)
            return countDown.getSeconds();
        // Reports 0 when no timer has been started yet.
        return 0;
    }

    @Override
    protected void onDropView()
    {
        super.onDropView();
        if (countDown != null)
        {
            // The timer keeps running until its next tick, which then cancels it because the view
            // is null.
            countDown.detachView();
        }
    }

    public void cancelTimer()
    {
        if (countDown != null)
        {
            countDown.detachView();
            countDown.cancel();
        }
    }

    @Override
    protected void onTakeView(Object verifyFragment)
    {
        onViewAttached((T) verifyFragment);
    }

    public static class CountDown<T extends VerifyFragment> extends CountDownTimer
    {
        /**
         * Written by detachView and read on every tick.
         */
        volatile T view;
        volatile int remainingSeconds;

        private boolean running;

        public CountDown(long millisInFuture, long countDownInterval,
                         T view)
        {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        public void detachView()
        {
            view = null;
        }

        @Override
        public synchronized CountDownTimer start() {running = true;return super.start(); }

        public int getSeconds(){return remainingSeconds;}

        @Override public void onTick(long millisUntilFinished)
        {
            // Whole seconds are truncated and then reduced by one; for example, 59,500 ms gives
            // 59, shown as 58.
            remainingSeconds = (int) (millisUntilFinished / 1000);
            remainingSeconds--;
            // A tick with no view attached cancels the timer instead of updating it.
            if (view != null)
                view.updateTimer(remainingSeconds);
            else
                cancel();
        }

        @Override
        public void onFinish()
        {
            running = false;
        }
    }
}
