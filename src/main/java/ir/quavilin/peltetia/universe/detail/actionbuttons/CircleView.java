/*
 * Draws a filled disc with a ring on top, centred in the view, behind whatever children the
 * FrameLayout holds. The stroke width comes from layout attributes, and the colours come from
 * setColors, which the button views call on every bind. onDraw recomputes both radii from the
 * current size on each pass.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.quavilin.peltetia.AppStyleables;

public class CircleView extends FrameLayout {

    private static String TAG = "CircleView ";
    /**
     * Ring paint. The ring is drawn centred on innerRadius with width strokeWidth.
     */
    Paint strokePaint = new Paint();
    Paint fillPaint = new Paint();
    int outerRadius;
    private float innerRadius;
    /**
     * Starting colours applied in readAttributes. setColors changes only the paints, so these
     * fields keep their initial values.
     */
    int fillColor = Color.BLUE;
    int strokeColor = Color.WHITE;
    int strokeWidth = 10;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Takes effect on the next draw, because this method does not call invalidate.
     */
    public void setColors(int fillColor, int strokeColor) {
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
    }

    public void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // When attrs is null, as for a view built in code, strokeWidth stays 10.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.CircleView);
            // the first attribute of the CircleView styleable holds the stroke width
            strokeWidth = ta.getDimensionPixelSize(0, 0);
            ta.recycle();
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        // Colours come from the fields, so calling readAttributes again after setColors resets
        // both paints to blue and white.
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        // FrameLayout skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100×80 view with 4 px left and right padding gives min(50, 40) = 40, minus 8,
        // for 32. Top and bottom padding are not subtracted.
        outerRadius = (Math.min(getWidth() / 2, getHeight() / 2) - this.getPaddingLeft() - this.getPaddingRight());
        // With strokeWidth 10, innerRadius is 22. The stroke straddles that radius, covering about
        // 17 to 27, inside the 32-pixel disc.
        innerRadius = (outerRadius - strokeWidth);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, fillPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, strokePaint);
        // Child views are drawn after onDraw returns, so they appear above both circles.
        super.onDraw(canvas);
    }


}
