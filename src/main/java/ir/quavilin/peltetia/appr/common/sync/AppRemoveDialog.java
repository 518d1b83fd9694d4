/*
 * Shows the confirmation dialog for TokenSync and lets outside code drive it through static
 * methods that post loading events under one tag. The tag is a random UUID fixed while the class
 * is loaded, so every static call reaches the dialog created by show. A positive click asks
 * TokenSync to send its request, or closes the dialog once a response has arrived. A negative
 * click closes the dialog and runs onCancel.
 */
package ir.quavilin.peltetia.appr.common.sync;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

import java.util.UUID;

public class AppRemoveDialog extends LoadingDialog {

    private final static String tag2 = UUID.randomUUID().toString();
    public static void show() {
        AppRemoveDialog dialog = withTag(new AppRemoveDialog(), tag2);
        new ReplaceCommand(dialog, tag2).execute();
    }

    public static void dismiss2() {
        LoadingEvent.postStart(tag2);
    }

    public static void showLoading() {
        LoadingEvent.postDismiss(tag2);
    }

    public static void showError() {
        LoadingEvent.postMessage(tag2, new MessageInfo(AppContext.getContext().getString(R.string.errorOperationFailed),
                AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        loadingView.showMessage(getString(R.string.appRemoveMessage), getString(R.string.ok), getString(R.string.cancel), null, null);
    }

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);

        switch (event.getEvent()) {
            case ON_CLICK_POS:
                // The same positive button first confirms the send and, after the server has
                // answered, closes the dialog.
                if (TokenSync.getInstance().isResponded()) {
                    dismiss();
                } else {
                    TokenSync.getInstance().markReady();
                }
                break;
            case ON_CLICK_NEG:
                dismiss();
                onCancel(dialog);
                break;
        }
    }
}
