/*
 * Shows a rating summary: the average rating as text and as a RatingBar, the rating count, and
 * five per-star rows, with a click leading to the item's target. Rates is the value type it binds.
 * fromSource builds it from a detail Rates source, and the JSON adapter and builder come from the
 * related classes. bind expects rows in one-to-five-star order and shows them reversed, so five
 * stars appear at the top. Rates also tells a grid list to give the item a full row.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.ItemDecorator;
import ir.quavilin.peltetia.universe.global.list.ListItem;

import java.util.Arrays;
import java.util.List;

/**
 * Fields are looked up in onFinishInflate, so bind must not run before inflation completes.
 */
public class RatesInfoView extends FrameLayout implements ViewHolder<RatesInfoView.Rates>, ItemDecorator {

    TextView    rateText, totalRateText;

    RatingBar   ratingBar;

    LinearLayout rowsLayout;

    RateInfoRowView[] rowViews;

    public RatesInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up child views by id after inflation. The row views are searched inside rowsLayout, so
     * they must be its descendants.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rateText = findViewById(R.id.tv_rate);
        totalRateText = findViewById(R.id.tv_totalRate);
        ratingBar = findViewById(R.id.rb_rate);
        rowsLayout = findViewById(R.id.ll_rate_rows);

        // Exactly five row views, top to bottom; bind addresses them as indexes 0 to 4.
        rowViews = new RateInfoRowView[]{
                rowsLayout.<RateInfoRowView>findViewById(R.id.v_rateRow1),
                rowsLayout.<RateInfoRowView>findViewById(R.id.v_rateRow2),
                rowsLayout.<RateInfoRowView>findViewById(R.id.v_rateRow3),
                rowsLayout.<RateInfoRowView>findViewById(R.id.v_rateRow4),
                rowsLayout.<RateInfoRowView>findViewById(R.id.v_rateRow5),
        };
    }

    /**
     * The item needs at least five rows, because indexes 0 to 4 are read and fewer rows throw
     * IndexOutOfBoundsException. A null item leaves the previous display and click listener
     * unchanged.
     */
    @Override
    public void bind(Rates rates) {
        if (rates == null)
            return;
        // The average and the count are shown as String.valueOf output, so a rating of 4.0 appears
        // as "4.0".
        rateText.setText(String.valueOf(rates.rate()));
        totalRateText.setText(String.valueOf(rates.rateCount()));
        ratingBar.setRating(rates.rate());

        // rows are stored from one star to five stars, views show five stars first
        rowViews[0].setRow(rates.rows().get(4));
        rowViews[1].setRow(rates.rows().get(3));
        rowViews[2].setRow(rates.rows().get(2));
        rowViews[3].setRow(rates.rows().get(1));
        rowViews[4].setRow(rates.rows().get(0));

        // A new listener replaces the old one on each bind, so a reused view always opens the
        // latest target.
        setOnClickListener(new IaTargetClickListener(rates.getTarget()));

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Left empty, so the list adds no spacing around this item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * Element subtype holding the summary. The related classes provide its storage, equals, JSON
     * and parcel support.
     */
    @AutoValue
    public static abstract class Rates extends Element implements ListItem {

        @Override
        public int getSpanSize(int index) {
            return 0;
        }

        /**
         * Returning the whole span count makes this item fill a full row in a grid.
         */
        @Override
        public int getSpanSize(int spanCount, int position) {
            return spanCount;
        }

        /**
         * Shown both as text and on the RatingBar, so it is expected to lie within the bar's star
         * range.
         */
        public abstract float rate();

        public abstract int rateCount();

        public abstract List<RateInfoRowView.Row> rows();

        @AutoValue.Builder
        public static abstract class RatesBuilder
                extends Element.ElementBuilder<Rates.RatesBuilder, Rates> {
            public abstract Rates.RatesBuilder setRate(float rate);
            public abstract Rates.RatesBuilder setRateCount(int rateCount);
            public abstract Rates.RatesBuilder setRows(List<RateInfoRowView.Row> rows);
        }

        /**
         * Builds the JSON adapter and returns it after passing it through
         * Element.applyDefaultFlags.
         */
        public static TypeAdapter<Rates> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_RatesInfoView_Rates.RatesTypeAdapter(gson));
        }

        /**
         * Rows are ordered one star to five, matching the reversed order in bind. Flags is not
         * set here, so the caller must set it before build or build throws. Id, events and options
         * stay null.
         */
        public static RatesBuilder fromSource(ir.quavilin.peltetia.universe.detail.Rates source) {

            // Computed once and passed to each row as the common scale for the five counts.
            int maxCount = maxCount(source);

            // Rows are listed from "1" to "5", each with its own count, the source's getCountB
            // value, the shared max and a fixed int constant. The rate count is also taken from
            // getCountB.
            return new $$AutoValue_RatesInfoView_Rates.AutoValueRatesBuilder()
                    .setAtom(UniverseAtoms.ratesInfo)
                    .setRows(Arrays.asList(
                            new RateInfoRowView.Row("1", source.getCount1(), source.getCountB(), maxCount, 0xFFFF6F31),
                            new RateInfoRowView.Row("2", source.getCount2(), source.getCountB(), maxCount, 0xFFFF9F02),
                            new RateInfoRowView.Row("3", source.getCount3(), source.getCountB(), maxCount, 0xFFFFCF02),
                            new RateInfoRowView.Row("4", source.getCount4(), source.getCountB(), maxCount, 0xFF99CC00),
                            new RateInfoRowView.Row("5", source.getCount5(), source.getCountB(), maxCount, 0xFF88B131)
                    ))
                    .setRate(source.getRating())
                    .setRateCount(source.getCountB())
                    .setTarget(source.getTarget());
        }

        /**
         * Returns the largest of the five star counts. For example, counts 40, 1, 2, 3 and 10 for
         * one to five stars give 40. If every count is 0, it returns 0.
         */
        public static int maxCount(ir.quavilin.peltetia.universe.detail.Rates source) {
            // Starts from the five-star count and replaces it only on a strictly greater value, so
            // ties keep the value already held.
            int maxCount = source.getCount5();
            if (source.getCount4() > maxCount)
                maxCount = source.getCount4();
            if (source.getCount3() > maxCount)
                maxCount = source.getCount3();
            if (source.getCount2() > maxCount)
                maxCount = source.getCount2();
            if (source.getCount1() > maxCount)
                maxCount = source.getCount1();
            return maxCount;
        }
    }
}
