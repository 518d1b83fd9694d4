/*
 * Loading dialog for a contact-message send, tied to ContactTask through one shared key: the task
 * shows it on load, then pops it or posts a failure message when the request ends.
 */
package ir.quavilin.peltetia.universe.misc.contact;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class ContactDialog extends ButtonDismissLoadingDialog {

    private static final String taskKey = ContactTask.taskKey;

    public static void execute() {
        new ReplaceCommand(withTag(new ContactDialog(), taskKey), taskKey).execute();
    }

    public static void dismissLoading() {
        // Pops back to the entry added by execute, which was tagged with this same key.
        ReplaceCommand.popTo(taskKey);
    }

    public static void showSendFailure() {
        LoadingDialog.LoadingEvent.postMessage(taskKey, new LoadingDialog.MessageInfo(
                AppContext.getContext().getString(R.string.contactus_message_faild),
                AppContext.getContext().getString(R.string.ok)
        ));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ContactTask task = ContactTask.current();
        if (task != null) {
            // A silent cancel skips release's own dismissLoading, since this dialog is already
            // being cancelled.
            task.cancelSilently();
        }
    }
}
