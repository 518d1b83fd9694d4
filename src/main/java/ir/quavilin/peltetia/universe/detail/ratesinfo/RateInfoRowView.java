/*
 * Binds one rating row to its two child views. Inflation supplies a label text and a progress bar,
 * which are looked up once inflation ends. setRow then copies a Row's label, colour and counts
 * onto them.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import ir.quavilin.android.iranapp.R;

/**
 * One per-star row of the rates summary: the star label and a bar as long as the row's count
 * against the largest row's count, in the row's colour.
 */
public class RateInfoRowView extends LinearLayout {

    private TextView labelText;
    private RateProgressView progressView;

    public RateInfoRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only after inflation completes. setRow must not be called before this
        // has run, or labelText and progressView are still null.
        super.onFinishInflate();
        labelText = findViewById(R.id.tv_label);
        progressView = findViewById(R.id.v_progress);
    }

    public void setRow(Row row) {
        labelText.setText(row.label);
        progressView.setBackgroundColor(row.color);
        // Label, count, total and maxCount are passed on unchanged, so any scaling of the bar
        // happens inside RateProgressView.
        progressView.setInfo(new RateProgressView.ProgressInfo(row.label, row.count, row.total, row.maxCount));
    }

    /**
     * Being Serializable, a Row can be put into a Bundle with putSerializable. color is an int
     * colour value and goes straight to setBackgroundColor.
     */
    public static class Row implements Serializable {
        public final String label;
        public final int count, total, maxCount, color;

        public Row(String label, int count, int total, int maxCount, int color) {
            this.label = label;
            this.count = count;
            this.total = total;
            this.maxCount = maxCount;
            this.color = color;
        }
    }
}
