/*
 * Shows an installs button, bound from a ButtonInstalls element: a coloured circle with a title,
 * an install count and an optional label on a coloured background. initViews takes the label's
 * layered background once and keeps its shape layer. bind recolours that layer and the circle with
 * the element's colour. When the element has no text, the label is hidden and the count loses its
 * bottom padding.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;

public class InstallsButtonView extends LinearLayout implements ViewHolder<InstallsButtonView.ButtonInstalls> {

    TextView countText;
    TextView installText;
    TextView titleText;
    private CircleView rootCircle;
    /**
     * Mutated copy of the label's background, reused on every bind.
     */
    private LayerDrawable layerBackground;
    /**
     * Layer 1 of layerBackground, the layer that is recoloured for each element.
     */
    private GradientDrawable shapeDrawable;

    public InstallsButtonView(Context context, AttributeSet attrs) {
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
        countText = findViewById(R.id.tv_InstallCount);
        installText = findViewById(R.id.tv_installText);
        titleText = findViewById(R.id.tv_text);
        rootCircle = findViewById(R.id.v_rootCircle);
        // mutate gives this view its own drawable state, so recolouring does not change other
        // views built from the same background resource. The background must be a LayerDrawable
        // whose layer 1 is a GradientDrawable, or these casts throw ClassCastException.
        layerBackground = (LayerDrawable) installText.getBackground().mutate();
        shapeDrawable = (GradientDrawable) layerBackground.getDrawable(1);
    }

    @Override
    public void bind(ButtonInstalls data) {
        if (data == null) {
            return;
        }
        // getSecondText (key "st") fills the title view, while getText fills the install label.
        titleText.setText(data.getSecondText());
        countText.setText(data.getInstallCount());
        // Null text hides the label with GONE so it takes no space, and drops the count's bottom
        // padding.
        if (data.getText() == null) {
            installText.setVisibility(View.GONE);
            countText.setPadding(0, 0, 0, 0);
        } else {
            installText.setVisibility(View.VISIBLE);
            installText.setText(data.getText());
            // Puts back the bottom padding that the null case removes. A reused view may have been
            // bound earlier with null text. getDimension returns a float, and the cast truncates
            // it.
            countText.setPadding(0, 0, 0, (int) countText.getContext().getResources().getDimension(R.dimen.medium_large));
        }
        int fillColor = ViewUtils.parseColor(data.getColor());
        int color = Color.WHITE;
        rootCircle.setColors(fillColor, color);
        // The label's background layer gets the same fill as the circle.
        shapeDrawable.setColor(fillColor);
        // Sets the same mutated LayerDrawable back on the label after its layer has changed.
        installText.setBackground(layerBackground);
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public abstract static class ButtonInstalls extends ActionButtonsView.Button {
        @SerializedName(value = "st")
        public abstract String getSecondText();

        @SerializedName(value = "i")
        public abstract String getInstallCount();

        public abstract ButtonInstallsBuilder toBuilder();

        @AutoValue.Builder
        public abstract static class ButtonInstallsBuilder extends ActionButtonsView.Button.ButtonBuilder<ButtonInstallsBuilder, ButtonInstalls> {

            /**
             * Only the install count has its own setter here; the text setter comes from
             * ButtonBuilder.
             */
            public abstract ButtonInstallsBuilder setInstallCount(String installCount);
        }


        public static TypeAdapter<ButtonInstalls> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_InstallsButtonView_ButtonInstalls.InstallsButtonGsonAdapter(gson));
        }
    }

}
