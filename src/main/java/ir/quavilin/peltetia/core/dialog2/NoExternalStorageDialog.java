/*
 * Shows a message dialog telling the user that external storage is unavailable, using one of two
 * texts chosen by a withData flag. The flag travels in the fragment arguments from
 * showNoExternalStorage to onCreate, so it survives recreation. onDialogReady picks the text, and
 * the event handler closes the dialog on either button.
 */
package ir.quavilin.peltetia.core.dialog2;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class NoExternalStorageDialog extends LoadingDialog {

    /**
     * When withData is true the dialog shows noExternalStorageData; when it is false it shows
     * noExternalStorage.
     */
    public static void showNoExternalStorage(boolean withData) {
        NoExternalStorageDialog dialog = new NoExternalStorageDialog();
        BundleUtils.getOrCreateArguments(dialog)
                .putBoolean(ARG_WITH_DATA, withData);
        new ReplaceCommand(withTag(dialog, TAG),
                TAG).execute();
    }

    private static final String TAG = "NoExternalStorageDialog";
    private static final String ARG_WITH_DATA = "arg_withData";
    private boolean withData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read back from the fragment arguments, so a recreated fragment shows the
        // same text as the original.
        withData = BundleUtils.requireArguments(this, ARG_WITH_DATA)
                .getBoolean(ARG_WITH_DATA);
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        loadingView.showMessage(getString(withData ? R.string.noExternalStorageData : R.string.noExternalStorage),
                getString(R.string.ok), null, null, null);
    }

    @Override
    public void onEventMainThread(LoadingDialog.LoadingEvent event) {
        super.onEventMainThread(event);
        // Only events tagged with this dialog's TAG are handled.
        if (!event.matchesTag(TAG, false)) return;

        switch (event.getEvent()) {
            // Positive and negative clicks both dismiss the dialog and then post the event; any
            // other event type falls through with no action.
            case ON_CLICK_POS:
            case ON_CLICK_NEG:
                dismiss();
                event.post();
                break;
        }
    }
}
