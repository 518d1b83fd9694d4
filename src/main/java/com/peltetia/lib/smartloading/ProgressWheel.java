/*
 * Draws a fixed 270-degree arc whose start angle advances with the uptime elapsed between frames,
 * and keeps requesting frames only while the view is visible. Each draw adds the time since the
 * previous one. Resetting lastTime to 0 makes the next draw start fresh.
 */
package com.peltetia.lib.smartloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    /**
     * 0.27 degrees per ms is 270 degrees a second, or one turn in about 1.33 s; a 16 ms frame
     * moves 4.32 degrees.
     */
    private static final float DEGREES_PER_MS = 0.27f;
    private static final float ARC_LENGTH = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long lastTime;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.DKGRAY);
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the thick line inside the view.
        final float half = barPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        final long now = SystemClock.uptimeMillis();
        // lastTime is 0 on the first draw and after any visibility change, so that draw adds
        // nothing and time spent hidden never becomes a jump.
        if (lastTime != 0) {
            angle = (angle + (now - lastTime) * DEGREES_PER_MS) % 360;
        }
        lastTime = now;
        // Subtracting 90 puts angle 0 at the top, since Canvas angles start at three o'clock.
        canvas.drawArc(bounds, angle - 90, ARC_LENGTH, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        lastTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
