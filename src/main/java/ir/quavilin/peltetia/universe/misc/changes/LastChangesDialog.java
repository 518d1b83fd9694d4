/*
 * A loading-style dialog that shows the change notes. showLastChanges stores the text in the
 * fragment arguments under "LastChangesMessage" and displays the dialog through ReplaceCommand
 * with ChangesChecker's tag. onCreate reads the text back from the arguments, onBuildDialog sets
 * the title and its alignment, and onDialogReady renders the message with an OK button, which
 * dismisses the dialog.
 */
package ir.quavilin.peltetia.universe.misc.changes;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;
import com.peltetia.lib.smartutils.CommonUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class LastChangesDialog extends LoadingDialog {

    private static final String TAG = ChangesChecker.TAG;

    public static void showLastChanges(String messages) {
        LastChangesDialog dialog = withTag(new LastChangesDialog(), TAG);
        // Keeping the text in the arguments lets it survive recreation, because onCreate restores
        // it from there.
        BundleUtils.getOrCreateArguments(dialog)
                .putString("LastChangesMessage", messages);
        new ReplaceCommand(dialog, TAG).execute();
    }

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);
        // Only a positive click is acted on here; every other event is left to the superclass
        // handling above.
        switch (event.getEvent()) {
            case ON_CLICK_POS:
                dismiss();
                break;
        }
    }

    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = BundleUtils.requireArguments(this, "LastChangesMessage")
                .getString("LastChangesMessage");
    }

    @Override
    public void onBuildDialog(Bundle savedInstanceState, MaterialDialog.Builder builder, final View view) {
        super.onBuildDialog(savedInstanceState, builder, view);
        builder.title(getString(R.string.changes));
        // In right-to-left layouts the title aligns to END, otherwise to START.
        builder.titleGravity(RtlUtils.isRtl() ? GravityEnum.END : GravityEnum.START);

        final View message = view.findViewById(R.id.tv_message);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) message.getLayoutParams();
        // Clears the message view's top margin by changing its existing layout params object in
        // place.
        params.topMargin = 0;
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        // Html.fromHtml turns the markup into text, trimTrailingWhitespace removes trailing blank
        // space, and String.valueOf then passes plain text with the markup removed.
        loadingView.showMessage(
                String.valueOf(CommonUtils.trimTrailingWhitespace(Html.fromHtml(message))),
                getString(R.string.ok), null, null, null);
    }
}
