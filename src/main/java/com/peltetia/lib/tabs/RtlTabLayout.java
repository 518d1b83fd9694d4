/*
 * Right-aligns the tab strip, which is the first child, whenever the mode is scrollable and
 * RtlUtils reports RTL: on construction and after mode or gravity changes. After
 * setupWithViewPager, a posted task jumps to the right end and reselects the current tab when that
 * tab starts past the strip's midpoint.
 */
package com.peltetia.lib.tabs;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.peltetia.lib.rtlizer.RtlUtils;

public class RtlTabLayout extends TabLayout {
    public RtlTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtlTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (getTabMode() == TabLayout.MODE_SCROLLABLE && RtlUtils.isRtl()) {
            ((LinearLayout) getChildAt(0)).setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void setupWithViewPager(final ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        if (getTabMode() == TabLayout.MODE_SCROLLABLE && RtlUtils.isRtl()) {
            // Scroll to the right edge when the current tab lies in the right half of the strip
            ((LinearLayout) getChildAt(0)).post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this until the strip is laid out, so its width and the tab
                    // positions are measured.
                    int currentItem = viewPager.getCurrentItem();
                    ViewGroup tabStrip = (ViewGroup) getChildAt(0);
                    View newStart = tabStrip.getChildAt(currentItem);
                    // A pager index with no matching tab view ends the task.
                    if (newStart == null) return;

                    // Despite its name, this is half the strip width: on a 1000-pixel strip, a tab
                    // at x 600 triggers the jump and one at 400 does not.
                    int parentWidth = tabStrip.getWidth() / 2;

                    if (newStart.getX() > parentWidth) {
                        // Smooth scrolling is off so fullScroll jumps at once; it is turned back
                        // on afterwards.
                        setSmoothScrollingEnabled(false);
                        fullScroll(View.FOCUS_RIGHT);
                        TabLayout.Tab tabTabAt = RtlTabLayout.this.getTabAt(currentItem);
                        if (tabTabAt != null)
                            tabTabAt.select();

                        setSmoothScrollingEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);

        // RIGHT gravity is set again after the base call, so the strip keeps it after every mode
        // change.
        if (mode == TabLayout.MODE_SCROLLABLE && RtlUtils.isRtl()) {
            ((LinearLayout) getChildAt(0)).setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void setTabGravity(int gravity) {
        super.setTabGravity(gravity);

        if (getTabMode() == TabLayout.MODE_SCROLLABLE && RtlUtils.isRtl()) {
            ((LinearLayout) getChildAt(0)).setGravity(Gravity.RIGHT);
        }
    }
}
