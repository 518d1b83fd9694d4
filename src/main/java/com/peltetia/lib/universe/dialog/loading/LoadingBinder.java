/*
 * Binds a Loading model into a dialog root view. The static bind finds the loading_dialog
 * FrameLayout inside the root and builds a holder around both views. The instance bind then
 * inflates either a card layout or a plain layout into that frame. It chooses between them from
 * the Loading's hasCard and transparent-back flags, and tints the card with the Loading's back
 * color.
 */
package com.peltetia.lib.universe.dialog.loading;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.dialog.R;

@AutoValue
public abstract class LoadingBinder implements ViewHolder<Loading> {
    /**
     * Throws ClassCastException if the loading_dialog view is not a FrameLayout.
     */
    public static LoadingBinder bind(View view) {
        return LoadingBinder.builder()
                .setView(view)
                .setContent((FrameLayout) ViewUtils.requireView(view, R.id.loading_dialog))
                .create();
    }

    public abstract FrameLayout getContent();

    @Override
    public void bind(Loading drawable) {
        boolean erased = ViewUtils.setVisibleIfNotNull(getView(), (Object) drawable);
        // A true result from setVisibleIfNotNull ends binding before any inflation.
        if(erased) {
            return;
        }

        ViewGroup vgContent = this.getContent();
        View inflated = this.inflate(drawable);
        // inflate has already added its view to the frame, so this clears it along with any
        // earlier child; the next line then adds it exactly once.
        vgContent.removeAllViews();
        vgContent.addView(inflated);
    }

    private View inflate(Loading drawable) {
        Boolean hasCardBoolean = drawable.getHasCard();
        // A null flag counts as true, so a Loading with neither flag set shows a card on a
        // transparent back.
        boolean hasCard = hasCardBoolean == null ? true : hasCardBoolean;

        hasCardBoolean = drawable.getHasTransparentBack();
        boolean hasTransparentBack = hasCardBoolean == null ? true : hasCardBoolean;

        if(!hasTransparentBack) {
            // An opaque back keeps the root's current background; a transparent back removes it.
            this.getView().setBackground(this.getView().getBackground());
        } else {
            this.getView().setBackground(null);
        }

        View result;
        if(hasCard) {
            result = View.inflate(this.getView().getContext(), R.layout.loading_card, null);
            CardView cardView = (CardView) result.findViewById(R.id.card_view);
            // The card's default background color is passed to colorOr together with the Loading's
            // back color.
            int originalColor = cardView.getCardBackgroundColor().getDefaultColor();
            int newColor = Color.colorOr(drawable.getBackColor(), originalColor);
            cardView.setCardBackgroundColor(newColor);

            this.getContent().addView(result);
        } else {
            result = View.inflate(this.getView().getContext(), R.layout.loading, null);
            this.getContent().addView(result);
        }

        return result;
    }

    public static LoadingBinderBuilder builder() {
        return new LoadingBinderImpl.BuilderImpl();
    }

    @AutoValue.Builder
    public static abstract class LoadingBinderBuilder extends Builder<LoadingBinderBuilder, LoadingBinder> {
        public abstract LoadingBinderBuilder setContent(FrameLayout content);
    }
}
