/*
 * Wraps a ViewPager with a switch that, when off, ignores touches and blocks scrollTo. While the
 * switch is off, pages stay fixed unless a single scroll is explicitly allowed.
 */
package ir.quavilin.android.iranapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerNoSwipe extends ViewPager {

	private boolean	pagingEnabled	= true;
	private boolean	scrollForced;

	public ViewPagerNoSwipe(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerNoSwipe(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		// Returning false while paging is off leaves the touch unhandled, so the pager does not
		// follow swipes.
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (pagingEnabled || scrollForced) {
			// The allowance is cleared on every scroll that passes, so one granted while paging is
			// enabled is used up by the next scroll.
			scrollForced = false;
			super.scrollTo(x, y);
		}
	}

	// lets the next scrollTo through even while paging is disabled
	public void allowOneScroll() {
		scrollForced = true;
	}
}
