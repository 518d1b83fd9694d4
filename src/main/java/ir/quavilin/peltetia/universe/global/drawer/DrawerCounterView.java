/*
 * Drawer header view that shows two title-and-count pairs on a colored background, with a curved
 * line drawn in the same color. Child views are found once in onFinishInflate, so bind only works
 * after inflation. bind copies the texts from a DrawerCounter element and turns its color strings
 * into color ints. onSizeChanged stretches the view down to the bottom of the enclosing DrawerView
 * when that distance is larger than the current height.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.view.CurveLineView;

public class DrawerCounterView extends RelativeLayout implements ViewHolder<DrawerCounterView.DrawerCounter> {

    private TextView firstTitleView;
    private TextView secondTitleView;
    private TextView firstCountView;
    private TextView secondCountView;
    private RelativeLayout backgroundView;
    private CurveLineView curveLineView;

    public DrawerCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstTitleView = findViewById(R.id.tv_first_title);
        firstCountView = findViewById(R.id.tv_first_count);
        secondTitleView = findViewById(R.id.tv_second_title);
        secondCountView = findViewById(R.id.tv_second_count);
        backgroundView = findViewById(R.id.rl_background);
        curveLineView = findViewById(R.id.curve_line_view);
    }

    @Override
    public void bind(DrawerCounter counter) {
        // A null counter, or the layout editor's preview, leaves the child views exactly as they
        // were inflated.
        if (counter == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        firstTitleView.setText(counter.getFirstTitle());
        firstCountView.setText(counter.getFirstCount());
        secondTitleView.setText(counter.getSecondTitle());
        secondCountView.setText(counter.getSecondCount());
        // Each resolve call parses its string again. The title color is applied to both titles and
        // the count color to both counts.
        firstTitleView.setTextColor(counter.resolveTitleColor());
        secondTitleView.setTextColor(counter.resolveTitleColor());
        firstCountView.setTextColor(counter.resolveCountColor());
        secondCountView.setTextColor(counter.resolveCountColor());
        backgroundView.setBackgroundColor(counter.resolveBackgroundColor());
        curveLineView.setColor(counter.resolveBackgroundColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }
        // Stretch to fill the drawer down to its bottom edge
        DrawerView drawer = (DrawerView) getParent().getParent();
        // Example: with a drawer bottom of 1800, a view top of 900 and h of 700, altH is 900, so
        // the height becomes 900 and a new layout is requested. When altH is not greater than h
        // nothing changes, which ends the resize after the view has grown.
        int altH = drawer.getBottom() - getTop();
        if (altH > h) {
            getLayoutParams().height = altH;
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class DrawerCounter extends Element {

        /**
         * Builds the generated Gson adapter and passes it through Element.applyDefaultFlags before
         * returning it.
         */
        public static TypeAdapter<DrawerCounter> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(
                    new $AutoValue_DrawerCounterView_DrawerCounter.DrawerCounterTypeAdapter(gson)
            );
        }

        /**
         * The seven values map to two-letter JSON keys. Counts are strings and are displayed
         * exactly as given, without number formatting.
         */
        @SerializedName("ft")
        public abstract String getFirstTitle();

        @SerializedName("st")
        public abstract String getSecondTitle();

        @SerializedName("fc")
        public abstract String getFirstCount();

        @SerializedName("sc")
        public abstract String getSecondCount();

        @SerializedName("tc")
        public abstract String getTitleColor();

        @SerializedName("cc")
        public abstract String getCountColor();

        @SerializedName("bc")
        public abstract String getBackgroundColor();

        public int resolveTitleColor() {
            return parseColor(getTitleColor());
        }

        public int resolveCountColor() {
            return parseColor(getCountColor());
        }

        public int resolveBackgroundColor() {
            return parseColor(getBackgroundColor());
        }

        /**
         * Delegates to ViewUtils.parseColorOr with 0 as the second argument. As an Android color
         * int, 0 is fully transparent.
         */
        private int parseColor(String color) {
            return ViewUtils.parseColorOr(color, 0);
        }
    }
}
