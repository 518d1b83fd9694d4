/*
 * Draws a filled, antialiased circle that is gray when the package-visible selected flag is set
 * and light gray otherwise.
 */
package com.peltetia.lib.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class CircleDot extends View
{
	private Paint paint;
	
	protected boolean selected;
	
	public CircleDot(Context context)
	{
		super(context);
		initPaint();
	}

	private void initPaint()
	{
		if (paint == null)
		{
			paint = new Paint();
			paint.setStyle(Style.FILL);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		paint.setColor(selected ? Color.GRAY : Color.LTGRAY);
		// Radius is half the measured width, so a 22-pixel-wide view gives center (11, 11) and
		// radius 11; a taller view leaves space above and below.
		canvas.drawCircle(width/2, height/2, width/2, paint);
	}
	
}
