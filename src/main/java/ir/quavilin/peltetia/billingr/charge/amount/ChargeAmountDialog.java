/*
 * Shows a loading dialog that is filled in later from outside, with the charge operation's key as
 * its tag. An EventBus response becomes a list of radio rows with OK and Cancel buttons, and an
 * error text replaces the spinner. The tag works in both directions: it filters incoming events,
 * and it fetches the ChargeAmountOperation that the buttons and a cancelled dialog finish or
 * cancel. The received response is parceled on save and rebuilt when the dialog is recreated.
 */
package ir.quavilin.peltetia.billingr.charge.amount;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.core.view.DialogPaddingHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChargeAmountDialog extends ButtonDismissLoadingDialog {

    private LinearLayout container;
    private View loadingView;
    private TextView messageView;
    /**
     * Kept only so onSaveInstanceState can parcel it; null until a response arrives.
     */
    private ChargeAmountOperation.Response response;
    /**
     * Null until a row is checked, either by the response's selected index or by a click; while it
     * is null, the positive button cancels instead of finishing.
     */
    private ChargeAmountOperation.Amount selectedAmount;
    private String message;

    /**
     * The same string is the fragment tag used by ReplaceCommand and the tag that events and the
     * operation lookup are matched against.
     */
    public static void show(String dialogTag) {
        new ReplaceCommand(withTag(new ChargeAmountDialog(), dialogTag),
                dialogTag).execute();
    }

    /**
     * Posted on the default bus, so every subscribed dialog receives it and only the one whose tag
     * matches acts on it.
     */
    public static void postResponse(String dialogTag,
            ChargeAmountOperation.Response response) {
        EventBus.getDefault().post(new ResponseEvent(dialogTag, response));
    }

    /**
     * Goes through LoadingDialog's own event channel, with the OK label for the dismiss button.
     */
    public static void postMessage(String dialogTag, String message) {
        LoadingDialog.LoadingEvent.postMessage(dialogTag, new LoadingDialog.MessageInfo(message,
                AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onBuildDialog(Bundle savedInstanceState, MaterialDialog.Builder builder, View customLayout) {
        super.onBuildDialog(savedInstanceState, builder, customLayout);

        // The layout root from getLayoutResId is cast to LinearLayout, and amount rows are later
        // appended to it.
        container = (LinearLayout) customLayout;
        loadingView = container.findViewById(R.id.pb_loading);
        messageView = (TextView) container.findViewById(R.id.tv_message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // On recreation the rows are rebuilt from the parceled response; showAmounts relies on the
        // views found in onBuildDialog.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("AMOUNTS")) {
            showAmounts((ChargeAmountOperation.Response) savedInstanceState
                    .getParcelable("AMOUNTS"));
        }

        return dialog;
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);

        DialogPaddingHelper.adjustScrollPadding(dialog.getView());
    }

    /**
     * Inflates each row without attaching it (attachToRoot false), then adds it itself. With three
     * amounts and selected index 1, the second row starts checked and becomes selectedAmount; an
     * index outside the list leaves every row unchecked and selectedAmount unchanged.
     */
    private void showAmounts(ChargeAmountOperation.Response response) {
        this.response = response;

        loadingView.setVisibility(View.GONE);

        List<RadioButton> buttons = new ArrayList<>();

        for (int i = 0; i < response.getAmounts().size(); i++) {
            ChargeAmountOperation.Amount amount = response.getAmounts().get(i);
            View amountItem = LayoutInflater.from(getContext())
                    .inflate(R.layout.billing_wallet_charge_choose_item,
                            container,
                            false);

            if (i == response.getSelectedIndex()) {
                selectedAmount = amount;
            }

            bindAmountItem(buttons,
                    amountItem,
                    amount,
                    i == response.getSelectedIndex());
            container.addView(amountItem);
        }

        // The OK and Cancel buttons get their labels only once amounts are shown.
        MaterialDialog materialDialog = getMaterialDialog();
        materialDialog.setActionButton(DialogAction.POSITIVE, getString(R.string.ok));
        materialDialog.setActionButton(DialogAction.NEGATIVE, getString(R.string.cancel));
    }

    /**
     * All rows share one buttons list, and the click listener keeps that list reference, so by the
     * time the user clicks it holds every row's button.
     */
    private void bindAmountItem(List<RadioButton> buttons,
            View amountItem,
            ChargeAmountOperation.Amount amount,
            boolean selected) {
        RadioButton button = (RadioButton) amountItem.findViewById(R.id
                .rb_item);
        buttons.add(button);

        TextView priceView = (TextView) amountItem.findViewById(R.id
                .tv_price);

        priceView.setText(amount.getPrice());

        if (selected) {
            button.setChecked(true);
        }

        // The whole row handles the click, not only the radio button.
        amountItem.setOnClickListener(v -> onAmountItemClicked(buttons, button, amount, v));
    }

    /**
     * Acts as a manual radio group: it unchecks every collected button, then checks the clicked
     * one, so exactly one row stays checked and selectedAmount follows it.
     */
    private void onAmountItemClicked(List buttons,
            RadioButton button,
            ChargeAmountOperation.Amount amount, View v) {
        for (Iterator iterator = buttons.iterator(); iterator.hasNext(); ) {
            RadioButton button1 = (RadioButton) iterator.next();
            button1.setChecked(false);
        }

        button.setChecked(true);
        selectedAmount = amount;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a received response is saved; onCreateDialog restores it from the AMOUNTS key.
        if (response != null) {
            outState.putParcelable("AMOUNTS", response);
        }

        if (message != null) {
            outState.putString("MESSAGE", message);
        }
    }

    @Subscribe
    public void onEvent(ResponseEvent responseEvent) {
        // The bus delivers to every instance, so events for other tags are dropped.
        if (!tag.equals(responseEvent.dialogTag)) {
            return;
        }

        showAmounts(responseEvent.response);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (!tag.equals(messageEvent.dialogTag)) {
            return;
        }

        showMessage(messageEvent.message);
    }

    /**
     * The message is kept for onSaveInstanceState and replaces the spinner.
     */
    private void showMessage(String message) {
        this.message = message;
        messageView.setText(message);

        messageView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void handleEvent(LoadingDialog.LoadingEvent event) {
        // The base class handles the event first.
        super.handleEvent(event);

        switch (event.getEvent()) {
        // The operation is looked up under this dialog's tag and may be absent, hence the null
        // check.
        case ON_CLICK_NEG:
            ChargeAmountOperation operation =
                    (ChargeAmountOperation) ChargeAmountOperation.get(tag);

            if (operation != null) {
                operation.cancel();
            }

            break;

        // The positive button completes the operation with the chargeAmount of the checked row,
        // or cancels it when no row is checked.
        case ON_CLICK_POS:
            operation =
                    (ChargeAmountOperation) ChargeAmountOperation.get(tag);

            if (operation != null && selectedAmount != null) {
                operation.finish(selectedAmount
                        .getChargeAmount());
            } else if (operation != null) {
                operation.cancel();
            }

            break;
        }
    }

    /**
     * Dismissing by back or by an outside touch cancels the operation the same way the negative
     * button does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        ChargeAmountOperation operation =
                (ChargeAmountOperation) ChargeAmountOperation.get(tag);

        if (operation != null) {
            operation.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.billing_wallet_charge_choose;
    }

    static class MessageEvent {
        private String dialogTag;
        private String message;
    }

    /**
     * Pairs a response with the tag of the dialog that should display it, so subscribers can
     * filter by tag.
     */
    static class ResponseEvent {
        private String dialogTag;
        private ChargeAmountOperation.Response response;

        ResponseEvent(String dialogTag,
                ChargeAmountOperation.Response response) {
            this.dialogTag = dialogTag;
            this.response = response;
        }
    }
}
