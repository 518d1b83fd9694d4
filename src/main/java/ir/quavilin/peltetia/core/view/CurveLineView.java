/*
 * Draws a solid-colored block whose top edge has a curved, transparent dip cut out, plus a solid
 * strip of bottomLineHeight along the bottom. onSizeChanged renders the colored block and clears
 * the curve into a cached bitmap, and onDraw copies that bitmap and paints the strip.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import ir.quavilin.android.iranapp.R;

public class CurveLineView extends View {
    private int bottomLineHeight;
    private Paint clearPaint;
    private Paint linePaint;
    private int color;
    private Bitmap bitmap;

    public CurveLineView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CurveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs , int defStyle) {
        color = Color.WHITE;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CurveLineView, defStyle, defStyle);
        color = attributes.getColor(0, color);
        bottomLineHeight = attributes.getDimensionPixelSize(1, 0);
        attributes.recycle();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
    }

    public int getColor() {

        return color;
    }

    /**
     * Only stores the value; it takes effect in the bitmap when onSizeChanged next rebuilds it.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h == 0 || w == 0) return;
        // The curved area excludes the bottom strip, e.g. 100px height with a 10px strip gives a
        // 90px bitmap.
        h -= bottomLineHeight;
        Path clear = new Path();
        // The path starts at (0,0) and the two cubics dip to (w/2,h) and return to (w,0); e.g.
        // w=400 gives controls (100,h) then (200,h),(300,h). Filling the closed shape with CLEAR
        // makes it transparent.
        clear.cubicTo(0, 0, w / 4, h, w / 2, h);
        clear.cubicTo(w / 2, h, w / 2 + (w / 2 - w / 4), h, w, 0);
        // The bitmap is reused when the size is unchanged.
        if(bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h)
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(clear, clearPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a non-zero size has produced the bitmap.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawRect(0, getHeight() - bottomLineHeight, getWidth(), getHeight(), linePaint);
        }
    }
}
