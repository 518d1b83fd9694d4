/*
 * Shows a fixed not-enough-storage message with an OK button. The dialog is opened through
 * ReplaceCommand under its own tag and closes when that button is pressed. It takes no arguments,
 * so nothing needs restoring when it is recreated.
 */
package ir.quavilin.peltetia.core.dialog2;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class NoSpaceOnStorageDialog extends LoadingDialog {

    public static void showNoSpaceDialog() {
        NoSpaceOnStorageDialog dialog = new NoSpaceOnStorageDialog();
        new ReplaceCommand(withTag(dialog, TAG),
                TAG).execute();
    }

    private static final String TAG = "NoSpaceOnStorageDialog";

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        // The text is read from resources each time the dialog becomes ready.
        loadingView.showMessage(getString(R.string.notEnoughStorage),
                getString(R.string.ok), null, null, null);
    }

    @Override
    public void onEventMainThread(LoadingDialog.LoadingEvent event) {
        super.onEventMainThread(event);
        // Events tagged for other dialogs are ignored. Only the positive click dismisses this
        // dialog, and the event is posted after dismissing.
        if (!event.matchesTag(TAG, false)) return;

        switch (event.getEvent()) {
            case ON_CLICK_POS:
                dismiss();
                event.post();
                break;
        }
    }
}
