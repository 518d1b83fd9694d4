/*
 * Tracks the scroll direction and which children of the single content ViewGroup sit under the top
 * and bottom edges of the viewport. Each scroll change first updates the direction flag, then
 * reruns the child search for both edges from the last known indices, then passes the child count
 * and direction to the listener.
 */
package ir.quavilin.android.iranapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	/**
	 * Index of the child under the viewport's top edge; stays 0 until the first scroll.
	 */
	int firstVisiblePosition;
	int lastVisiblePosition;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private ScrollListener				scrollListener		= null;
	boolean								scrollingDown;
	private ViewGroup					childGroup;
	

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Content height minus viewport height: 2000 px of content in an 800 px view gives 1200, and
	 * the result is negative when the content is shorter than the view.
	 */
	public int getMaxScrollY() {
		return getChildGroup().getHeight() - getHeight();
	}

	public int getFirstVisiblePosition() {
		return firstVisiblePosition;
	}

	public int getLastVisiblePosition() {
		return lastVisiblePosition;
	}

	public int findVisibleChildIndex(int value, int defaultValue) {
		int reverseDirection = 0, result2;
		ViewGroup mom;
		mom = getChildGroup();
		// search in the scroll direction first, then the other way
		reverseDirection = searchChildIndex(mom, value, defaultValue, scrollingDown);
		if (reverseDirection == -1) {
			reverseDirection = searchChildIndex(mom, value, defaultValue, !scrollingDown);
		}
		// When neither pass matches, for example when the offset lies exactly on the edge between
		// two children, the result falls back to 0.
		result2 = reverseDirection != -1 ? reverseDirection : 0;

		return result2;
	}

	/**
	 * Walks from the start index through the last child, or towards index 0 and stops before
	 * reaching index 0. Bounds are strict, so an offset exactly on a child's top or bottom
	 * edge matches nothing.
	 */
	private int searchChildIndex(ViewGroup mom, int value, int defaultValue, boolean direction) {
		int down, result = -1;
		down = 0;
		if (direction) {
			down = mom.getChildCount();
		}
		for (int i2 = defaultValue; i2 != down;) {
			View child;
			child = mom.getChildAt(i2);
			if (value > child.getTop() && value < child.getBottom()) {
				result = i2;
				break;
			}
			if (direction) {
				i2++;
			} else {
				i2--;
			}
		}
		return result;
	}

	public ViewGroup getChildGroup() {
		if (childGroup == null) {
			// The child is looked up once, on first use, and this same view is returned on every
			// later call.
			childGroup = (ViewGroup) getChildAt(0);
		}
		return childGroup;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Equal offsets leave the flag unchanged.
		if (t > oldt && !scrollingDown) {
			scrollingDown = true;
		} else if (t < oldt && scrollingDown) {
			scrollingDown = false;
		}
		// Starting from the previous index keeps each search short when the viewport moves only a
		// little.
		firstVisiblePosition = findVisibleChildIndex(getScrollY(), firstVisiblePosition);
		lastVisiblePosition = findVisibleChildIndex(getScrollY() + getHeight(), lastVisiblePosition);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, getChildGroup().getChildCount(), scrollingDown);
		}
	}
}
