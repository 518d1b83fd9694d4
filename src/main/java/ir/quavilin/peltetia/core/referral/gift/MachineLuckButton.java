/*
 * A card button that opens the model's target when tapped and takes its text and colors from the
 * model; a null model hides the card. The nested MachineLuckButtonModel is an Element read from
 * the JSON keys t, tc and bc along with the common element keys, through the adapter built in
 * createTypeAdapter.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class MachineLuckButton extends CardView implements ViewHolder<MachineLuckButton.MachineLuckButtonModel> {

    /**
     * Package-visible, and set in onFinishInflate; bind needs it before it can set the text.
     */
    RtlTextView titleView;

    public MachineLuckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (RtlTextView) findViewById(R.id.tv_title);
    }

    /**
     * Each non-null bind sets the card back to VISIBLE, because an earlier null bind may have set
     * it to GONE. Both color strings go through Color.parseColor, so they must be in a form it
     * accepts.
     */
    @Override
    public void bind(MachineLuckButtonModel model) {
        if (model != null) {
            setVisibility(VISIBLE);

            setOnClickListener(new IaTargetClickListener(model.getTarget()));

            titleView.setText(model.getText());
            titleView.setTextColor(Color.parseColor(model.getTextColor()));

            setCardBackgroundColor(Color.parseColor(model.getBackgroundColor()));
        } else {
            setVisibility(GONE);
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public abstract static class MachineLuckButtonModel extends Element {

        /**
         * Applies default flags, then sets the atom default to UniverseAtoms.element, so JSON
         * without an atom key still yields that atom.
         */
        public static TypeAdapter<MachineLuckButtonModel> createTypeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_MachineLuckButton_MachineLuckButtonModel.MachineLuckButtonModelTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
        }

        @SerializedName("t")
        public abstract String getText();

        @SerializedName("tc")
        public abstract String getTextColor();

        @SerializedName("bc")
        public abstract String getBackgroundColor();
    }


}
