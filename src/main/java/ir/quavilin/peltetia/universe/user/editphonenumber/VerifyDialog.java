/*
 * A loading dialog that the user cannot cancel or touch away, used as a tagged progress indicator
 * for the edit and verify flows. showErrorDialog pushes one under a tag through ReplaceCommand.
 * logEvent pops back to that tag, and showMessage posts a MessageEvent carrying that tag, the text
 * and an OK label.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class VerifyDialog extends LoadingDialog {
    /**
     * Set once a MessageEvent arrives, and read back from "FAILED" when the dialog is recreated.
     */
    private boolean failed;

    public static void showErrorDialog(String tag) {
        new ReplaceCommand(LoadingDialog.withTag(new VerifyDialog(), tag), tag).execute();
    }

    public static void logEvent(String tag) {
        ReplaceCommand.popTo(tag);
    }

    public static void showMessage(String tag, String message) {
        new MessageEvent(tag, new LoadingDialog.MessageInfo(message, AppContext.get().getString(R.string.ok)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCanceledOnTouchOutside in onDialogReady, this leaves the buttons or a
        // pop as the only ways to close the dialog.
        setCancelable(false);
        if (savedInstanceState != null) {
            failed = savedInstanceState.getBoolean("FAILED");
        }

    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void handleEvent(LoadingDialog.LoadingEvent e) {
        super.handleEvent(e);

        // A MessageEvent marks this dialog as having shown an error.
        if (e instanceof MessageEvent)
            failed = true;

        switch (e.getEvent()) {
            // The positive button dismisses the dialog whether or not failed is set.
            case ON_CLICK_POS:
                if (failed)
                    dismiss();
                else
                    dismiss();
                break;

            case ON_CLICK_NEG:
                dismiss();
                break;
            default:
                break;

        }

    }

    private static class MessageEvent extends LoadingDialog.LoadingEvent {
        public MessageEvent(String tag, LoadingDialog.MessageInfo info) {
            super(LoadingDialog.LoadingEvent.Event.MESSAGE, tag, info);
            // The constructor posts itself, so creating a MessageEvent is enough to deliver it.
            post(this);
        }
    }
}
