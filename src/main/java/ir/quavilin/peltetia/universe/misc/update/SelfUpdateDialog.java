/*
 * Shows a yes/no prompt for a self update and routes the chosen button to installing, leaving the
 * activity, or just closing. show stores the update in a static field before the guard adds the
 * fragment, because onDialogReady and handleEvent read that field rather than fragment arguments.
 * If the field is null when the dialog becomes ready, the dialog dismisses itself. A forced update
 * makes the dialog uncancelable, and declining it finishes the host activity.
 */
package ir.quavilin.peltetia.universe.misc.update;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;

import java.util.UUID;

public class SelfUpdateDialog extends LoadingDialog {

    /**
     * Generated once when the class loads, so every show call in the process uses the same tag,
     * which the guard uses to detect an instance already added.
     */
    private static final String dialogTag = UUID.randomUUID().toString();
    /**
     * Shared by all instances; a later show overwrites it, and handleEvent reads it at click time.
     */
    static SelfUpdate update;

    public static void show(SelfUpdate update) {
        SelfUpdateDialog.update = update;
        new UpdateDialogGuard(withTag(new SelfUpdateDialog(), dialogTag), dialogTag).execute();
    }

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);
        switch (event.getEvent()) {
            case ON_CLICK_POS:
                dismiss();
                // The dialog is dismissed first; dismissAndInstall then opens the update's target
                // fragment and starts the download.
                UpdateUi.dismissAndInstall(update, context);
                break;
            case ON_CLICK_NEG:
                dismiss();
                // With a forced update, declining closes the host activity, so the app cannot be
                // used without updating.
                if (update.isForced()) getActivity().finish();
                break;
            case ON_CLICK_NUT:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        if (update == null) {
            dismiss();
            return;
        }
        // Back press can cancel only optional updates, while a touch outside never cancels.
        setCancelable(!update.isForced());
        dialog.setCanceledOnTouchOutside(false);
        loadingView.showMessage(getString(R.string.selfUpdateMessage), getString(R.string.yes), getString(R.string.no), null, null);
    }
}
