/*
 * Shows the loading dialog for the set-password request and gets its outcome. ReplaceCommand
 * places the dialog under the request's id as its tag. The three show methods post a message with
 * an OK label as a LoadingEvent keyed by that same id, so the messages reach this dialog.
 * Cancelling the dialog cancels any running PasswordRequest.
 */
package ir.quavilin.peltetia.universe.user.password;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class SetPasswordDialog extends ButtonDismissLoadingDialog {

    /**
     * Sharing the request's id ties the dialog's tag and its event messages to that request.
     */
    private static final String eventKey = PasswordRequest.requestId;

    public static void startSetPasswordTask() {
        new ReplaceCommand(withTag(new SetPasswordDialog(), eventKey),
                eventKey).execute();
    }

    public static void showPasswordSetSuccess() {
        LoadingDialog.LoadingEvent.postMessage(eventKey,
                new LoadingDialog.MessageInfo(
                        AppContext
                                .getContext()
                                .getString(R.string.setPasswordSucceed),
                        AppContext.getContext().getString(R.string.ok)));
    }

    public static void showPasswordAlreadyExists() {
        LoadingDialog.LoadingEvent.postMessage(eventKey,
                new LoadingDialog.MessageInfo(
                        AppContext
                                .getContext()
                                .getString(R.string.passwordAlreadyExist),
                        AppContext.getContext().getString(R.string.ok)));
    }

    /**
     * Shows the given text as is; PasswordRequest passes either a fixed "operation failed" string
     * or the message taken from the error.
     */
    public static void showError(String error) {
        LoadingDialog.LoadingEvent.postMessage(eventKey,
                new LoadingDialog.MessageInfo(error, AppContext.getContext()
                        .getString(R.string.ok)));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // The request may already have finished and unregistered, in which case there is nothing
        // to cancel.
        PasswordRequest op = PasswordRequest.getCurrent();
        if (op != null) {
            op.cancelRequest();
        }
    }

}
