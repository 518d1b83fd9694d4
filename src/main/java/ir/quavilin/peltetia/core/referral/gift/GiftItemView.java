/*
 * Shows one gift as an image, title, points text and take button, and runs the take flow. bind
 * stores the gift, fills the views and subscribes to price updates. When the button model has
 * autoTap set, a tap opens a confirm dialog whose positive action calls TakeGiftOperation with the
 * button's URL behind a loading dialog; on success it refreshes the gift's progress callback and
 * shows any message as a toast. The view also offers itself, its points view and its button as
 * tour targets when their flags carry the companion tour flag.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.RtlButton;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.tour.ListTourView;
import ir.quavilin.peltetia.universe.global.list.tour.LocalTourItem;
import ir.quavilin.peltetia.universe.global.list.tour.TourView;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewsProvider;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class GiftItemView extends RtlRelativeLayout implements ViewHolder<GiftItem>, TourView, TourViewsProvider {

    /**
     * These are found in onFinishInflate and stay null until inflation finishes, so bind must not
     * run before then.
     */
    private UniverseImageView imageView;
    private RtlTextView titleView;
    private RtlTextView pointsView;
    private RtlButton takeButton;

    /**
     * Holds the gift most recently bound. The price callback, the take flow and the tour methods
     * all read it, so these need bind to have run with a non-null gift.
     */
    private GiftItem gift;

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A null gift leaves every view and the stored gift unchanged.
     */
    @Override
    public void bind(final GiftItem gift) {
        if (gift != null) {
            this.gift = gift;
            CommonUtils.setBasicText(titleView, gift.getTitle());

            // The cast requires the view's context to be a LifecycleOwner; any other context
            // throws a ClassCastException here.
            UpdateCenterUtil.observe((LifecycleOwner) getContext(), gift.getPrice().getWrapper(),
                    (elementWrapper -> onElementLoaded(gift, elementWrapper)));

            imageView.setImage(gift.getImage());
            bindButton(gift.getButton());
        }
    }

    /**
     * Runs when the price element updates. The identity check drops an update for a gift this view
     * no longer shows, so a recycled view is not overwritten with an older gift's points. It
     * returns null to satisfy the Unit return type.
     */
    private Unit onElementLoaded(GiftItem gift, ElementWrapper elementWrapper) {
        if (gift == this.gift)
            CommonUtils.setTextValue(pointsView, gift.getPrice());
        return null;
    }


    /**
     * Both colors go through Color.parseColor, so they must be in a form it accepts, such as
     * #RRGGBB; anything else throws IllegalArgumentException.
     */
    private void bindButton(GiftButton button) {
        takeButton.setText(button.getTitle());
        takeButton.setTextColor(Color.parseColor(button.getTitleColor()));
        takeButton.setBackgroundColor(Color.parseColor(button.getBackgroundColor()));
        // This reads the button through the stored gift rather than the parameter. The listener
        // is cleared when the button is not auto-tap, so a recycled view keeps no handler from an
        // earlier bind.
        if (gift.getButton().isAutoTap())
            takeButton.setOnClickListener((view2) -> onTakeClicked(view2));
        else
            takeButton.setOnClickListener(null);
    }

    private void onTakeClicked(View view) {
        showConfirmDialog();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (UniverseImageView) findViewById(R.id.im_image_gift);
        titleView = (RtlTextView) findViewById(R.id.tv_title_gift);
        pointsView = (RtlTextView) findViewById(R.id.tv_point);
        takeButton = (RtlButton) findViewById(R.id.btn_takeGift);
    }

    /**
     * The same tag, TakeGift, is used to show, dismiss and fail the loading dialog, so each call
     * refers to the same dialog. On error the dialog shows the failure message instead of being
     * dismissed.
     */
    private void takeGift() {
        SimpleLoadingDialog.show("TakeGift");
        TakeGiftOperation.takeGift(new TakeGiftOperation.TakeGiftCallback() {
            @Override
            public void onSuccess(String message) {
                // The progress callback is optional. When set, it is refreshed before the toast
                // and before the dialog is dismissed; a null or empty message skips the toast.
                if (gift.getProgressCallback() != null)
                    gift.getProgressCallback().refresh();
                if (message != null && message.length() > 0)
                    CommonUtils.makeToast(getContext(), message).show();
                SimpleLoadingDialog.dismiss("TakeGift");
            }

            @Override
            public void onError(String message) {
                SimpleLoadingDialog.showFailure("TakeGift", message);
            }
        }, gift.getButton().getUrl());
    }

    /**
     * Only the positive action is wired to a handler, so cancel, back or a tap outside just closes
     * the cancelable dialog. The dialog's text is the button's message.
     */
    private void showConfirmDialog() {
        final Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext());
        dialog.cancelable(true);
        // Both colors are ARGB ints with full alpha.
        dialog.positiveColor(0xff3f51b5);
        dialog.negativeColor(0xff888888);
        dialog.content(gift.getButton().getMessage());
        dialog.positiveText(R.string.ok);
        dialog.negativeText(R.string.cancel);
        dialog.typeface(typeface, typeface);
        dialog.onPositive((materialDialog, dialogAction) -> onConfirmed(materialDialog, dialogAction));
        dialog.build().show();
    }

    private void onConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        takeGift();
    }

    /**
     * Builds a new list on each call. It adds this view when the gift's flags hold the companion
     * flag, then the points view and the take button as local items carrying the price's and the
     * button's own tour ids and descriptors. When no flag matches, the list is empty.
     */
    @Override
    public List<TourView> getTourViews() {
        List<TourView> tourViews = new ArrayList<>();

        if (gift.getFlags().contains2(ListTourView.getTourFlagForCompanion()))
            tourViews.add(this);

        if (gift.getPrice().getFlags().contains2(ListTourView.getTourFlagForCompanion()))
            tourViews.add(new LocalTourItem(gift.getPrice().getTourId(), pointsView, gift.getPrice().getTourDescriptor()));

        if (gift.getButton().getFlags().contains2(ListTourView.getTourFlagForCompanion()))
            tourViews.add(new LocalTourItem(gift.getButton().getTourId(), takeButton, gift.getButton().getTourDescriptor()));

        return tourViews;
    }

    /**
     * The tour id and description come from the bound gift, so calling either before bind has
     * stored a gift fails.
     */
    @Override
    public String tourDescription() {
        return gift.getTourDescriptor();
    }

    @Override
    public String tourId() {
        return gift.getTourId();
    }

    @Override
    public View tourView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
