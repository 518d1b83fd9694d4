/*
 * Asks the user to confirm a data download identified by a token and reports the answer to the
 * AppDownloader registered under that token. show stores the token in the fragment arguments and
 * replaces any dialog under the same tag, and onCreate reads the token back. onDialogReady sets up
 * the message, the buttons and the ask-again checkbox, and handleEvent2 acts on button clicks. A
 * checked box switches the prompt off through AppUtils before the confirmation is passed on.
 */
package ir.quavilin.peltetia.appr.common.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;

import org.greenrobot.eventbus.EventBus;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.core.view.DialogPaddingHelper;

public class AskDownloadDataDialog extends LoadingDialog {
    private String token;
    protected CheckBox askAgainBox;

    public static void show(String token) {
        AskDownloadDataDialog dialog = withTag(new AskDownloadDataDialog(), "AppDataPromptDialog");
        BundleUtils.getOrCreateArguments(dialog)
                .putString("token", token);
        new ReplaceCommand(dialog, "AppDataPromptDialog").execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = BundleUtils.requireArguments(this, "token")
                .getString("token");
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        DialogPaddingHelper.adjustScrollPadding(dialog.getView());
        configureButtons(loadingView);
        View view = dialog.getCustomView();
        askAgainBox = ((CheckBox) view.findViewById(R.id.cb_askAgain));
        // Clicking anywhere in the row toggles the box, not only the checkbox itself.
        view.findViewById(R.id.vg_askAgain)
                .setOnClickListener(view1 -> toggleAskAgain(view1));
    }

    private void toggleAskAgain(View view) {
        askAgainBox.setChecked(!askAgainBox.isChecked());
    }

    protected void configureButtons(DialogLoadingView loadingView) {
        loadingView.showMessage(getString(R.string.dataDownloadPromptMessage),
                getString(R.string.ok), getString(R.string.cancel), null, null);
    }

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);
        handleEvent2(event);
    }

    /**
     * Relies on askAgainBox having been bound in onDialogReady; event types other than the two
     * clicks are ignored here.
     */
    protected void handleEvent2(LoadingEvent event) {
        switch (event.getEvent()) {
            case ON_CLICK_POS:
                if (askAgainBox.isChecked()) {
                    AppUtils.setShouldAskDownloadData(false);
                }
                AppDownloader.get(token).onUserConfirmedDownloadData();
                dismiss();
                break;
            case ON_CLICK_NEG:
                dismiss();
                // Stops EventBus from delivering this negative-click event to further subscribers
                // before the downloader is told about the cancel.
                EventBus.getDefault().cancelEventDelivery(event);
                AppDownloader.get(token).onUserCanceledDownloadData();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface di) {
        super.onCancel(di);
        // Looks the downloader up twice and calls it only when one is registered for the token,
        // unlike the click handlers.
        if (AppDownloader.get(token) != null)
            AppDownloader.get(token).onDialogCanceled();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ask_download_data;
    }
}
