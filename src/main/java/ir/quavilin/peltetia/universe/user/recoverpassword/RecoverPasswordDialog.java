/*
 * Loading dialog for a password-recovery request, keyed by that request's tag. Static helpers show
 * it, pop back to it, or post the email-sent message with an OK button. Cancelling it cancels the
 * currently registered recovery request, if one exists.
 */
package ir.quavilin.peltetia.universe.user.recoverpassword;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class RecoverPasswordDialog extends ButtonDismissLoadingDialog {


    /**
     * The same key as the request, so the request and dialog find each other without holding
     * references.
     */
    private static final String TAG = RecoverPasswordRequest.REQUEST_TAG;

    public static void show(){
        new ReplaceCommand(withTag(new RecoverPasswordDialog(), TAG), TAG).execute();
    }

    public static void dismissLoading() {
        ReplaceCommand.popTo(TAG);
    }

    public static void showEmailSent() {
        // Replaces the spinner with the confirmation text and an OK button. It is posted as an
        // event, so it reaches the dialog by tag.
        LoadingDialog.LoadingEvent.postMessage(TAG, new LoadingDialog.MessageInfo(AppContext.getContext().getString(R.string.retrievePasswordEmailSent), AppContext.getContext().getString(R.string.ok)));
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Null when the request has already finished and unregistered itself.
        RecoverPasswordRequest request = RecoverPasswordRequest.getCurrent();
        if(request != null)
            request.cancelRequest();
    }

}
