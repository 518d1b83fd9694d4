/*
 * Shows the wallet charge amount in a dialog and links it to the rest of the charge flow through
 * an EventBus chosen by the dialog's tag. show stores the amount in the fragment arguments.
 * a(Bundle) reads it back and takes the bus for BillingDialogs.tagOf(this), and c(Bundle) builds
 * the AlertDialog whose WalletChargePresenter is given that same bus and tag. ChargeDialogEvents
 * on the bus then close the dialog or send the amount to WalletChargeController, and a cancel is
 * also reported to that controller.
 */
package ir.quavilin.peltetia.billing.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ag;
import android.view.LayoutInflater;
import android.view.View;

import de.greenrobot.event.EventBus;

import ir.quavilin.dialog.BaseDialogFragment;
import ir.quavilin.peltetia.billing.BillingLayouts;
import ir.quavilin.peltetia.billing.common.BillingDialogs;
import ir.quavilin.peltetia.billing.controller.WalletChargeController;
import ir.quavilin.peltetia.billing.presenter.WalletChargePresenter;
import ir.quavilin.peltetia.core.fragment.FragmentArgs;
import ir.quavilin.peltetia.core.util.EventBusProvider;

public class WalletChargeDialog extends BaseDialogFragment {

    public enum ChargeDialogEvent {
        DISMISS,
        GET_AMOUNT,
    }

    WalletChargePresenter presenter;
    private EventBus eventBus;

    private int amount;

    public static void show(String tag, ag fragmentManager,
                            int amount) {
        final WalletChargeDialog dialog = new WalletChargeDialog();
        FragmentArgs.argumentsOf(dialog).putInt("chargeAmount", amount);
        BillingDialogs.show(fragmentManager, dialog, tag);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The amount comes only from the "chargeAmount" argument that show writes.
        this.amount = FragmentArgs.requireArgument(this, "chargeAmount").getInt("chargeAmount");
        eventBus = EventBusProvider.forTag(BillingDialogs.tagOf(this));
        eventBus.a(this);
    }

    @Override
    public void y() {
        super.y();
        // eventBus is still null if a(Bundle) never ran, and this check covers that case.
        if (eventBus != null)
            eventBus.c(this);
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ak);
        // Get the layout inflater

        final LayoutInflater inflater = LayoutInflater.from(ak);
        View view = inflater.inflate(BillingLayouts.billing_wallet_charge, null);
        builder.setView(view);

        final Dialog dialog = builder.create();

        presenter = new WalletChargePresenter(ak,
                eventBus, BillingDialogs.tagOf(this), view);

        presenter.setAmount(amount);

        return dialog;
    }

    public void onEvent(ChargeDialogEvent event) {
        switch (event) {
            case DISMISS:
                a();
                break;
            case GET_AMOUNT:
                // Replies with the amount read from the arguments, on the same tagged bus the
                // presenter was given.
                WalletChargeController.sendAmount(eventBus,
                        BillingDialogs.tagOf(this), amount);
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WalletChargeController.cancel(eventBus,
                BillingDialogs.tagOf(this));
    }
}
