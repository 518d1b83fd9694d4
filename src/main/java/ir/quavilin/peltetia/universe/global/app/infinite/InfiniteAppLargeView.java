/*
 * Large variant of the app grid that reuses the small view's adapter and sizing but takes its
 * column count from the app_grid_large_count resource.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.content.Context;
import android.util.AttributeSet;

import ir.quavilin.android.iranapp.R;

public class InfiniteAppLargeView extends InfiniteAppSmallView {

    public InfiniteAppLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    protected int getAppChildCount() {
        // Read when SmallAppAdapter is created, so its item width divides the display by this
        // count.
        return getContext().getResources().getInteger(R.integer.app_grid_large_count);
    }
}
