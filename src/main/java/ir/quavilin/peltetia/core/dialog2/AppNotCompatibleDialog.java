/*
 * Shows a message dialog saying the app is not compatible, with a single OK button.
 * showAppNotCompatible stores the message in the fragment arguments and shows the dialog through
 * ReplaceCommand under a fixed tag. onCreate reads the message back, onDialogReady displays it,
 * and the event handler reacts only to events carrying that tag.
 */
package ir.quavilin.peltetia.core.dialog2;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class AppNotCompatibleDialog extends LoadingDialog {

    /**
     * A null message is allowed; onDialogReady then falls back to the appNotCompatible string.
     */
    public static void showAppNotCompatible(String message) {
        AppNotCompatibleDialog dialog = new AppNotCompatibleDialog();
        BundleUtils.getOrCreateArguments(dialog)
                .putString(ARG_MESSAGE, message);
        new ReplaceCommand(withTag(dialog, TAG),
                TAG).execute();
    }

    private static final String TAG = "AppNotCompatibleDialog";
    private static final String ARG_MESSAGE = "argMessage";
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the message from the arguments means it is still available when the system
        // recreates the fragment.
        message = BundleUtils.requireArguments(this, ARG_MESSAGE)
                .getString(ARG_MESSAGE);
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        if (message == null)
            message = getString(R.string.appNotCompatible);
        loadingView.showMessage(message,
                getString(R.string.ok), null, null, null);
    }

    @Override
    public void onEventMainThread(LoadingDialog.LoadingEvent event) {
        super.onEventMainThread(event);
        // Events tagged for other loading dialogs are ignored.
        if (!event.matchesTag(TAG, false)) return;

        // Only the positive click is handled: the dialog is dismissed first and the event is
        // posted afterwards.
        if (event.getEvent() == LoadingDialog.LoadingEvent.Event.ON_CLICK_POS) {
            dismiss();
            event.post();
        }
    }
}
