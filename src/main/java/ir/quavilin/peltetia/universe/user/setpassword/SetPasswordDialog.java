/*
 * Loading dialog keyed by LogoutOperation.KEY, with package-private static helpers to show it, pop
 * back to it, or post an error with an OK button. Cancelling it calls dialogCanceled on the
 * current LogoutOperation, if there is one.
 */
package ir.quavilin.peltetia.universe.user.setpassword;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class SetPasswordDialog extends ButtonDismissLoadingDialog {
    /**
     * Shares its key with LogoutOperation, so the operation and the dialog are addressed by the
     * same tag.
     */
    private static final String TAG = LogoutOperation.KEY;

    static void show(){
        new ReplaceCommand(withTag(new SetPasswordDialog(), TAG), TAG).execute();
    }

    static void dismissLoading() {
        ReplaceCommand.popTo(TAG);
    }

    static void showError(String errorMessage) {
        // The message reaches the dialog by tag, so the operation needs no reference to the dialog
        // instance.
        LoadingDialog.LoadingEvent.postMessage(TAG, new LoadingDialog.MessageInfo(errorMessage, AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Null when no operation is registered, and in that case the cancel only closes the
        // dialog.
        LogoutOperation logoutOperation = LogoutOperation.get();
        if(logoutOperation != null)
            logoutOperation.dialogCanceled();
    }

}
