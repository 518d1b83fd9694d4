/*
 * A blank view whose height equals the status bar's. On API 23+ it reads the height from the root
 * window insets, falling back to HtmlUtils.getStatusBarHeight when the insets are null; API 21–22
 * always use that helper, and older versions get 0.
 */
package com.peltetia.lib.toolbar.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import com.peltetia.lib.rtlizer.util.HtmlUtils;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            statusBarHeight = getRootWindowInsets() == null ? HtmlUtils.getStatusBarHeight(getResources()) : getRootWindowInsets().getSystemWindowInsetTop();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            statusBarHeight = HtmlUtils.getStatusBarHeight(getResources());

        // Width comes from the normal measure pass; the incoming height spec is ignored.
        setMeasuredDimension(getMeasuredWidth(), statusBarHeight);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {

        // Also copies the top inset into the layout params, which must already be set. The height
        // actually used still comes from onMeasure.
        getLayoutParams().height = insets.getSystemWindowInsetTop();

        return super.onApplyWindowInsets(insets);
    }
}
