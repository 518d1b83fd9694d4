/*
 * Renders a Dialog into an inflated layout. The static bind wires a builder with the layout's
 * views: the text and image views are optional, while the content container, card, loading overlay
 * and card parent go through requireView. bind(T) then sets click handlers and the card color,
 * feeds the optional sub-binders, and swaps in a freshly bound content view. refresh must run
 * before bind to capture the card's default color, because until then defaultCardColor is 0.
 */
package com.peltetia.lib.universe.dialog.dialog;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.BasicElement;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.dialog.R;
import com.peltetia.lib.universe.image.basic.FitImageView;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.text.TextBinder;

public abstract class DialogBinder<T extends Dialog> implements ViewHolder<T>, Refreshable {

    /**
     * The card's background color as captured by refresh; it is 0 until refresh runs.
     */
    private int defaultCardColor;

    /**
     * The content view added by the last bind, kept so the next bind can remove it before adding
     * the new one.
     */
    private View contentView;

    /**
     * Optional views are looked up with findView, and each one that is absent becomes a null
     * binder.
     */
    public static <T extends DialogBinder, B extends DialogBinderBuilder<B, T>> B bind(B builder, View v) {
        TextView tvPositive = (TextView) ViewUtils.findView(v, R.id.tv_positive);
        TextBinder positiveText = tvPositive == null ? null : TextBinder
            .builder()
            .setView(tvPositive)
            .setTvText(tvPositive)
            .create();

        TextView tvNegative = (TextView) ViewUtils.findView(v, R.id.tv_negative);
        TextBinder negativeText = tvNegative == null ? null : TextBinder
            .builder()
            .setView(tvNegative)
            .setTvText(tvNegative)
            .create();

        FitImageView ivBackground = (FitImageView) ViewUtils.findView(v, R.id.iv_background);
        ImageViewBinder background = ivBackground == null ? null : ImageViewBinder
            .builder()
            .setView(ivBackground)
            .setImageView(ivBackground)
            .create();

        FitImageView ivCover = (FitImageView) ViewUtils.findView(v, R.id.iv_cover);
        ImageViewBinder cover = ivCover == null ? null : ImageViewBinder
            .builder()
            .setView(ivCover)
            .setImageView(ivCover)
            .create();

        return builder
            .setView(v)
            .setContainer((ViewGroup) ViewUtils.requireView(v, R.id.ll_content))
            .setPositiveText(positiveText)
            .setNegativeText(negativeText)
            .setBackground(background)
            .setCover(cover)
            .setCvCard((CardView) ViewUtils.requireView(v, R.id.card_view))
            .setVgLoadingDialog((ViewGroup) ViewUtils.requireView(v, R.id.loading_dialog))
            .setVgDialog((ViewGroup) ViewUtils.requireView(v, R.id.card_view_dummy_parent));

    }

    @Override
    public void refresh() {
        // Reads the card's current default color, so calling refresh after a bind would capture
        // that dialog's color rather than the layout's.
        defaultCardColor = getCvCard().getCardBackgroundColor().getDefaultColor();
    }

    @Override
    public void bind(final T dialog) {
        // When setVisibleIfNotNull returns true, the rest of binding is skipped.
        if (ViewUtils.setVisibleIfNotNull(getView(), dialog)) return;
        // Clicking the loading overlay performs the Close target, and also CloseApp when the
        // dialog's own target has the atom id "CloseApp".
        getVgLoadingDialog().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Universe.getTarget(BasicElement.of(Universe.findAtom("Close"))).perform();
                if (dialog.getTarget() != null && dialog.getTarget().getAtom().getId()
                    .equals("CloseApp")) {
                    Universe.getTarget(BasicElement.of(Universe.findAtom("CloseApp"))).perform();
                }
            }
        });

        // Swallows clicks on the dialog card so they don't reach the loading overlay
        getVgDialog().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The dialog's back color and the captured default color are both passed to Color.colorOr
        // to pick the card background.
        getCvCard().setCardBackgroundColor(Color.colorOr(dialog.getBackColor(), defaultCardColor));

        // Each model value goes to its matching sub-binder through notifyReceiver.
        ViewUtils.notifyReceiver(getPositiveText(), dialog.getPositiveText());
        ViewUtils.notifyReceiver(getNegativeText(), dialog.getNegativeText());
        ViewUtils.notifyReceiver(getBackground(), dialog.getBackground());
        ViewUtils.notifyReceiver(getCover(), dialog.getCover());

        // The content binder is chosen by the content element's atom and inflates into the
        // container. dialog.getContent() is dereferenced without a check, so bind requires a
        // content element.
        InflationParam param = InflationParam.create(LayoutInflater.from(getView().getContext()), getContainer());

        ViewHolder contentBinder = AtomBinders.getBinder(dialog.getContent().getAtom(), param);

        contentBinder.bind(dialog.getContent());
        // Replaces the content view added by the previous bind call, if any.
        if (contentView != null) getContainer().removeView(contentView);
        // Because the old view is removed first, the container holds only one content view across
        // repeated binds.
        contentView = contentBinder.getView();
        getContainer().addView(contentView);

        // Without a positive button view, no positive click handler is attached.
        if (getPositiveText() == null) return;
        getPositiveText().getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The positive text's own target runs unless its atom is the Close atom, in which
                // case it is skipped rather than performed here. CloseApp then follows under the
                // same rule as the overlay.
                Element target = dialog.getPositiveText().getTarget();
                if (target != null && !target.getAtom().equals(Universe.findAtom("Close"))) {
                    Universe.getTarget(target).perform();
                }
                if (dialog.getTarget() != null && dialog.getTarget().getAtom().getId()
                    .equals("CloseApp")) {
                    Universe.getTarget(BasicElement.of(Universe.findAtom("CloseApp"))).perform();
                }
            }
        });


    }

    /**
     * The concrete binder supplies these getters; the two image binders and two text binders may
     * return null.
     */
    public abstract ImageViewBinder getBackground();

    public abstract ImageViewBinder getCover();

    public abstract TextBinder getPositiveText();

    public abstract TextBinder getNegativeText();

    public abstract ViewGroup getContainer();

    public abstract ViewGroup getVgLoadingDialog();

    public abstract ViewGroup getVgDialog();

    public abstract CardView getCvCard();

    /**
     * B is the concrete builder type, so DialogBinder.bind can chain these setters and still call
     * the concrete builder's create.
     */
    public abstract static class DialogBinderBuilder<B extends DialogBinderBuilder, E extends DialogBinder> extends ViewHolder.Builder<B, E> {

        public abstract B setBackground(ImageViewBinder background);

        public abstract B setCover(ImageViewBinder cover);

        public abstract B setPositiveText(TextBinder textBinder);

        public abstract B setNegativeText(TextBinder textBinder);

        public abstract B setContainer(ViewGroup container);

        public abstract B setVgLoadingDialog(ViewGroup vgLoadingDialog);

        public abstract B setVgDialog(ViewGroup vgDialog);

        public abstract B setCvCard(CardView cvCard);

    }
}
