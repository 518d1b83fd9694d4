/*
 * Draws a line in the primary color just under every text line, after the parent class has drawn
 * the text; the Rect and Paint are created once at construction and reused on each draw.
 */
package ir.quavilin.peltetia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.peltetia.lib.rtlizer.RtlTextView;

import ir.quavilin.android.iranapp.R;

/**
 * TextView with bottom border!
 */
public class UnderLinedTextView extends RtlTextView {

    private Rect lineBounds;
    private Paint paint;

    public UnderLinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        lineBounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws the text first, so the underlines are painted on top of it.
        super.onDraw(canvas);
        final int lineCount = getLineCount();
        final Rect r = lineBounds;
        final Paint paint = this.paint;

        for (int i = 0; i < lineCount; i++) {
            getLineBounds(i, r);
            // Each line sits one pixel below that line's bottom bound and spans the left-to-right
            // width that getLineBounds reports.
            canvas.drawLine(r.left, r.bottom + 1, r.right, r.bottom + 1, paint);
        }
    }
}
