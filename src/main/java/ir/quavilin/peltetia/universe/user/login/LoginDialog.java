/*
 * Shows and hides the login loading dialog under an operation's key, and stops that
 * CredentialLoginRequest when the user cancels the dialog.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;

import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class LoginDialog extends ButtonDismissLoadingDialog {

    public static void showLoading(String key) {
        // The key is both the dialog's tag and the replace command's key, so hideLoading can pop
        // back to it and onCancel can find the operation.
        ReplaceCommand replaceCommand = new ReplaceCommand(withTag(new LoginDialog(), key), key);
        replaceCommand.execute();
    }

    public static void hideLoading(String key) {
        ReplaceCommand.popTo(key);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // stopSilently is used so the request does not try to hide this same dialog again.
        CredentialLoginRequest operation = CredentialLoginRequest.find(tag);
        if (operation != null) {
            operation.stopSilently();
        }
    }


}
