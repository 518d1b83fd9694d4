/*
 * A View whose measured height follows the status bar. From API 23 it uses the root window's top
 * inset when available and otherwise the status bar dimension from DimenUtils. On API 21 and 22 it
 * uses that dimension only. Below API 21 it keeps the height from normal measuring. It also copies
 * the top inset into its layout params whenever insets are dispatched.
 */
package com.lanravia.nargeel.rtlizer.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import com.lanravia.nargeel.rtlizer.util.DimenUtils;

public class StatusBarView extends View
{
    public StatusBarView(Context context)
    {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int statusBarHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // use the root insets when available, else the status bar dimension
            statusBarHeight =
                    getRootWindowInsets() == null ?
                            DimenUtils.getStatusBarHeight(getResources()) :
                            getRootWindowInsets().getSystemWindowInsetTop();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            statusBarHeight = DimenUtils.getStatusBarHeight(getResources());
        }

        // A computed height of 0, as below API 21 or with a zero inset, leaves the height measured
        // by super unchanged.
        if (statusBarHeight != 0)
        {
            setMeasuredDimension(getMeasuredWidth(), statusBarHeight);
        }
    }

    @Override
    @TargetApi(21)
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {


        // Writing the inset into the layout params makes later layout passes use it. This requires
        // the view to already have layout params from a parent.
        getLayoutParams().height = insets.getSystemWindowInsetTop();

        return super.onApplyWindowInsets(insets);
    }

}
