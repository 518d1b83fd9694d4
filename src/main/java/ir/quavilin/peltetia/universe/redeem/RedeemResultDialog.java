/*
 * Loading dialog shown while a redeem request runs, tagged with RedeemPresenter.requestTag so
 * presenter events reach it. showDialog places it through ReplaceCommand, and showSuccess posts a
 * RedeemSuccessEvent carrying the formatted message. Once success has been seen, a positive-button
 * click closes RedeemFragment. Cancelling the dialog releases the pending request.
 */
package ir.quavilin.peltetia.universe.redeem;

import android.content.DialogInterface;
import android.os.Bundle;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

import java.util.Locale;

public class RedeemResultDialog extends ButtonDismissLoadingDialog {

    private final static String requestTag = RedeemPresenter.requestTag;

    /**
     * Kept in instance state under "SUCCEED", so a recreated dialog still closes the screen on a
     * positive click.
     */
    private boolean succeeded;

    public static void showDialog() {
        new ReplaceCommand(withTag(new RedeemResultDialog(), RedeemPresenter.requestTag), RedeemPresenter.requestTag).execute();
    }

    public static void showSuccess(int moneyAmount) {
        // The amount is inserted as a string into redeem_ok_message, so 5000 is placed as "5000".
        String msg = String.format(Locale.getDefault(), AppContext.getContext().getString(R.string.redeem_ok_message), String.valueOf(moneyAmount));
        // The event's constructor posts itself, so creating it is enough.
        new RedeemSuccessEvent(new LoadingDialog.MessageInfo(msg, AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            succeeded = savedInstanceState.getBoolean("SUCCEED");
        }
    }

    @Override
    public void handleEvent(LoadingDialog.LoadingEvent iResumableBaseEvent) {
        super.handleEvent(iResumableBaseEvent);
        if (iResumableBaseEvent instanceof RedeemSuccessEvent) {
            succeeded = true;
        }
        // A positive click before success only runs the base handling; it does not close the
        // fragment.
        if (succeeded) {
            if (iResumableBaseEvent.getEvent() == LoadingDialog.LoadingEvent.Event.ON_CLICK_POS) {
                RedeemFragment.onPasswordChanged();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SUCCEED", succeeded);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        RedeemPresenter current = RedeemPresenter.getCurrent();
        if (current != null) {
            current.cancel();
        }
    }

    private static class RedeemSuccessEvent extends LoadingDialog.LoadingEvent {
        public RedeemSuccessEvent(LoadingDialog.MessageInfo message) {
            // The MESSAGE event is tagged with requestTag, so it reaches the dialog shown by
            // showDialog.
            super(Event.MESSAGE, requestTag, message);
            post(this);
        }
    }
}
