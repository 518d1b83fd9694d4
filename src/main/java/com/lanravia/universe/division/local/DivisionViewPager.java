/*
 * A ViewPager that lets a restored page win over the configured default, and that can report it
 * cannot scroll horizontally.
 */
package com.lanravia.universe.division.local;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DivisionViewPager extends ViewPager {

    /**
     * Set once saved state has been restored, and never cleared afterwards.
     */
    private boolean restored;

    public DivisionViewPager(Context context) {
        super(context);
    }

    public DivisionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored after a restore: if the pager was restored on page 4, setDefaultItem(2) leaves it on
     * page 4, but before any restore it moves to page 2.
     */
    public void setDefaultItem(final int position) {
        if (!restored)
            setCurrentItem(position);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
        restored = true;
    }

    /**
     * When true, horizontal scrolling is blocked.
     */
    private boolean swipingEnabled;

    @Override
    public boolean canScrollHorizontally(int i) {
        // Reports false whenever the flag is set; otherwise it defers to ViewPager.
        return !this.swipingEnabled && super.canScrollHorizontally(i);
    }

    public void setSwipingEnabled(boolean swipingEnabled) {
        this.swipingEnabled = swipingEnabled;
    }
}
