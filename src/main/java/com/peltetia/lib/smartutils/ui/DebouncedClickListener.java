/*
 * Forwards a click to onDebouncedClick only when at least delayMillis, 500 by default, have passed
 * since the last forwarded click.
 */
package com.peltetia.lib.smartutils.ui;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener
{
    private int delayMillis;
    private long lastClickTime;

    public DebouncedClickListener()
    {
        this(500);
    }

    public DebouncedClickListener(int delayMillis)
    {
        this.delayMillis = delayMillis;
    }

    public void setDelayMillis(int delayMillis)
    {
        this.delayMillis = delayMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v)
    {
        final long currentTime = System.currentTimeMillis();

        // With a 500 ms delay, clicks at 0, 300 and 600 ms forward the first and third; dropped
        // clicks do not move lastClickTime.
        if (currentTime - lastClickTime < delayMillis)
        {
            return;
        }

        lastClickTime = currentTime;

        onDebouncedClick(v);
    }
}
