/*
 * A view that sizes its measured width in proportion to a progress value, so it can act as a bar
 * whose length shows value against total. setInfo stores the numbers and asks for a new layout,
 * and onMeasure turns them into a width.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class RateProgressView extends View {


    /**
     * Null until setInfo runs; while null, the view measures like a plain View.
     */
    private ProgressInfo info;


    public RateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales value out of total onto a 0 to max range, then maps that onto the available width.
     * For example, value 30, max 100, total 120 gives px = 25, and a width of 400 becomes 25 * 400
     * / 100 = 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (info == null)
            return;
        // When value equals total, including both zero, the full max is used and the division is
        // skipped.
        int px = info.value == info.total
                ? info.max
                : info.value * info.max / info.total;

        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Math.max keeps a max of 0 from dividing by zero, so the width comes out 0 and is then
        // raised to the minimum.
        w = px * w / Math.max(info.max, 1);

        if (w < getSuggestedMinimumWidth())
            w = getSuggestedMinimumWidth();

        setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * From API 18 on, isInLayout is checked so that no layout is requested while one is already
     * running. Older versions always request a layout.
     */
    public void setInfo(ProgressInfo info) {
        this.info = info;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isInLayout()) {
                requestLayout();
            }
        } else {
            requestLayout();
        }
    }


    /**
     * Immutable numbers read by onMeasure. The label is stored but is not used by this view.
     */
    public static class ProgressInfo {
        public final String label;
        public final int    value, max, total;

        public ProgressInfo(String label, int value, int max, int total) {
            this.label = label;
            this.value = value;
            this.max = max;
            this.total = total;
        }
    }
}
