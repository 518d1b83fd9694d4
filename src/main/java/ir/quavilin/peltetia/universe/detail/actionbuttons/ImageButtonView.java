/*
 * Shows one action button as a coloured circle with an image and a label, bound from an
 * ImageButton element. bind fills the label, circle colour and image URL. It also installs a click
 * listener that opens the element's target through IaTargetClickListener, guarded against quick
 * repeated taps. The child views are found in onFinishInflate, which must run before bind.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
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
import ir.quavilin.peltetia.common.ui.FitImageView;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;

public class ImageButtonView extends FrameLayout implements ViewHolder<ImageButtonView.ImageButton> {
    FitImageView image;
    TextView text;
    CircleView rootCircle;
    /**
     * elapsedRealtime of the last accepted tap; 0 until the first one.
     */
    long lastClickTime = 0;

    public ImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    protected void initViews() {
        // In the layout editor the lookups are skipped and the fields stay null.
        if (this.isInEditMode()) {
            return;
        }
        image = findViewById(R.id.iv_image);
        text = findViewById(R.id.tv_text);
        rootCircle = findViewById(R.id.v_rootCircle);
    }

    @Override
    public void bind(ImageButton data) {
        if (data == null) {
            return;
        }
        text.setText(data.getText());
        int fillColor = ViewUtils.parseColor(data.getColor());
        // The ring is always white; only the fill comes from the element.
        int color = Color.WHITE;
        rootCircle.setColors(fillColor, color);
        image.setImageUrl(data.imageUrl());
        // A new listener is set on each bind and captures this data, so a reused view opens the
        // latest element's target.
        setOnClickListener(v -> handleClick(data, v));
    }

    private void handleClick(ImageButton data, View v) {
        // ignore repeated taps within half a second
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            // Example: a tap is accepted at 1000 ms. A tap at 1400 gives 400, which is not over
            // 500, so it is ignored and lastClickTime stays 1000. A tap at 1501 gives 501 and is
            // accepted. Only accepted taps reset the clock.
            lastClickTime = SystemClock.elapsedRealtime();
            IaTargetClickListener.handleTarget(getContext(), data.getTarget());
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public abstract static class ImageButton extends ActionButtonsView.Button {
        /**
         * Key "i" holds the image URL handed to FitImageView.setImageUrl.
         */
        @SerializedName(value = "i")
        public abstract String imageUrl();

        @Override
        public ElementBuilder toElementBuilder() {
            return toImageButtonBuilder();
        }

        public abstract Builder toImageButtonBuilder();

        @AutoValue.Builder
        public abstract static class Builder extends ActionButtonsView.Button.ButtonBuilder<Builder, ImageButton> {
        }

        public static TypeAdapter<ImageButton> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ImageButtonView_ImageButton.ImageButtonTypeAdapter(gson));
        }

    }

}
