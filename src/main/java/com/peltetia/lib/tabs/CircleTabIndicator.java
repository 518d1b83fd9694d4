package com.peltetia.lib.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

/**
 * A row of circular dots marking one selected position; the selected dot is scaled up by animation
 * rather than resized in layout.
 */
public class CircleTabIndicator extends LinearLayout
{
	private boolean initialized;
	
	private int dotSize;
	
	private int selectedDotSize;
	
	private int selectedPosition;

	private int count;
	
	private boolean pendingRestore;

	public CircleTabIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}
	
	private void initialize() 
	{
		if (initialized)
			return;
		
		initialized = true;
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Dot sizes are in pixels from density plus 2, then rounded up to even; at density 2.0
		// that gives 14 and 20.
		dotSize = (int) (6 * getResources().getDisplayMetrics().density);
		dotSize +=2;
		selectedDotSize = (int) (9 * getResources().getDisplayMetrics().density);
		selectedDotSize +=2;
		
		//make dot dimens even
		if ((dotSize % 2) != 0) 
			dotSize++;
		
		if ((selectedDotSize % 2) != 0)
			selectedDotSize++;
	}
	
	@Override	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{ 
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
		// Height is fixed at the selected dot's size plus 2, whatever the children measure, so the
		// scaled-up dot fits.
		setMeasuredDimension(getMeasuredWidth(), selectedDotSize + 2); 
	}

	/**
	 * Safe to call again: surplus dots are removed from the end and new ones appended, so existing
	 * dots are reused.
	 */
	public void populate(int count, int position)
	{
		//this method can be called again when indicator is already populated
		
		// Any dot still marked from before is reset, and selectedPosition becomes -1.
		selectPage(-1, false);
		int childs = getChildCount();
		
		//remove extra dots
		if (childs > count)
		{
			for (int i = childs-1; i >= count; i--)
			{
				View v = getChildAt(i);
				removeView(v);
			}
		}
		
		this.count = count;
			
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		
		//add new dots
		for (int i = childs; i < count; i++)
		{
			CircleDot dot = new CircleDot(getContext());
			LayoutParams lp = new LayoutParams(dotSize, dotSize);
			lp.setMargins(margin, margin, margin, margin);
			dot.setLayoutParams(lp);
			addView(dot);
		}
		
		// Applied without animation; with selectedPosition at -1 there is no old dot, so only the
		// new dot is marked and scaled.
		selectPage(position, false);
	}

	public int getCount()
	{
		return count;
	}
	
	public int getSelectedPosition()
	{
		return selectedPosition;
	}
	
	public void reselect()
	{
		moveIndicator(selectedPosition, false, true);
	}
	
	public void selectPage(int position)
	{
		selectPage(position, true);
	}
	
	public void selectPage(int position, boolean animate)
	{
		moveIndicator(position, animate, false);
	}
	
	/**
	 * With force, the current position is redrawn even if unchanged. The old dot is reset only
	 * when one exists at selectedPosition.
	 */
	public void moveIndicator(int position, boolean animate, boolean force) 
    {
		if (!force && selectedPosition == position)
			return;
		
		CircleDot oldDot = (CircleDot) getChildAt(selectedPosition);
		CircleDot selectedDot = (CircleDot) getChildAt(position);
		
		// Scale factor between dot sizes; with 14 and 20 this is about 1.43.
		float scale = ((float) selectedDotSize) / ((float) dotSize);
		// sa shrinks a dot from selected size back to normal, sa2 grows one to selected size, both
		// about the centre.
		ScaleAnimation sa = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation sa2 = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setFillAfter(true); //keep the change
		sa2.setFillAfter(true); //keep the change
		
		// Without a duration the animations still run and fill after, so the change shows at once.
		if (animate)
		{
			sa.setDuration(200);
			sa2.setDuration(200);
		}
		
		if (oldDot != null)
		{
			oldDot.selected = false;
			oldDot.draw(new Canvas()); //dummy canvas to paint it
			oldDot.startAnimation(sa);
		}
		if (selectedDot != null)
		{
			selectedDot.selected = true;
			selectedDot.draw(new Canvas()); //dummy canvas to paint it
			selectedDot.startAnimation(sa2);
		}
		selectedPosition = position;
    }
	
	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		// Reapplies the selection scale after reattach via reselect, which forces the move.
		if (pendingRestore)
		{
			pendingRestore = false;
			reselect();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		pendingRestore = true;
	}
}
