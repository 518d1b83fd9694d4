/*
 * Shows a rating button, bound from a Rates element: a coloured circle with the numeric rate, a
 * rating bar and the rating count. bind writes the rate both as text and into IARatingBar, and
 * sets the bar's background colour from the element, passing a fixed int as the alternative. It
 * also makes the whole view open the element's target on click. Lookups happen in onFinishInflate,
 * so bind must follow inflation.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.core.view.IARatingBar;

public class RatesButtonView extends FrameLayout implements ViewHolder<RatesButtonView.Rates> {
    TextView rateText;
    TextView countText;
    IARatingBar ratingBar;
    CircleView rootCircle;

    public RatesButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        if (this.isInEditMode()) {
            return;
        }
        rateText = findViewById(R.id.tv_rate);
        countText = findViewById(R.id.tv_rateCount);
        ratingBar = findViewById(R.id.rb_rate);
        rootCircle = findViewById(R.id.v_rootCircle);
    }

    @Override
    public void bind(Rates data) {
        if (data == null) {
            return;
        }
        // String.valueOf on a float: 4.5f becomes "4.5" and 4f becomes "4.0".
        rateText.setText(String.valueOf(data.getRate()));
        // The count is already a string and is shown as given.
        countText.setText(data.getRateCount());
        ratingBar.setRating(data.getRate());
        ratingBar.setColorBackground(ViewUtils.parseColorOr(data.getRateBackColor(), 1183352968));
        // Runs after setRating and setColorBackground, so both values are already in place.
        ratingBar.updateProgressDrawable();
        int fillColor = ViewUtils.parseColor(data.getColor());
        int color = Color.WHITE;
        rootCircle.setColors(fillColor, color);
        // Unlike ImageButtonView there is no repeat-tap guard, so every tap reaches the listener.
        setOnClickListener(new IaTargetClickListener(data.getTarget()));
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public abstract static class Rates extends ActionButtonsView.Button {
        @SerializedName(value = "r")
        public abstract float getRate();

        @SerializedName(value = "rc")
        public abstract String getRateCount();

        /**
         * Key "bc" holds the colour string for the rating bar background.
         */
        @SerializedName(value = "bc")
        public abstract String getRateBackColor();

        public abstract RatesBuilder toBuilder();

        @AutoValue.Builder
        public abstract static class RatesBuilder extends ActionButtonsView.Button.ButtonBuilder<RatesBuilder, Rates> {
        }

        public static TypeAdapter<Rates> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_RatesButtonView_Rates.RatesButtonGsonAdapter(gson));
        }

    }
}
