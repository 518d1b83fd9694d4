/*
 * Shows and hides the Google login loading dialog under the Google operation's tag. A user cancel
 * becomes cancelLogin on the running operation.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;

import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class LoginLoadingDialog extends ButtonDismissLoadingDialog {
    /**
     * Sharing the operation's tag lets hide pop exactly this dialog.
     */
    private static final String loginTag = GoogleLoginOperation.operationTag;

    public static void show() {
        new ReplaceCommand(withTag(new LoginLoadingDialog(), loginTag), loginTag).execute();
    }

    public static void hide() {
        ReplaceCommand.popTo(loginTag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Null when no Google login operation is registered, in which case cancelling only closes
        // the dialog.
        GoogleLoginOperation operation = GoogleLoginOperation.getInstance();
        if (operation != null) {
            operation.cancelLogin();
        }
    }
}
