/*
 * Turns page selections from a looping ViewPager, which has one extra page at each end, into
 * zero-based dot indexes on a CircleTabIndicator.
 */
package com.peltetia.lib.tabs;

import android.support.v4.view.ViewPager;

public class CircleIndicatorPageListener implements ViewPager.OnPageChangeListener
{
	private CircleTabIndicator indicator;
	
	private int pageCount;
	
	public CircleIndicatorPageListener(CircleTabIndicator indicator)
	{
		this.indicator = indicator;
		this.pageCount = indicator.getCount() + 2;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		//map the extra first and last pages of the looping pager onto real pages
		if (position == 0)
			position = pageCount-2;
		else if (position == pageCount-1)
			position = 1;
		
		// With 3 dots (5 pages), page 0 becomes 3 then dot 2, page 4 becomes 1 then dot 0, and
		// page 2 gives dot 1.
		indicator.selectPage(--position);
	}

}
