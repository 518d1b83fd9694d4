/*
 * Shows a loading dialog under a fragment tag through ReplaceCommand, finds it or pops back to it
 * by that same tag, and can switch it to a message with an OK button. Pressing that button
 * dismisses the dialog and runs the cancel path, which releases the OperatorOperation registered
 * under the tag, so confirming and cancelling both free the operation.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import android.content.DialogInterface;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class LoadingDismissOnClickDialog extends ButtonDismissLoadingDialog
{
    private static String logTag = "LoadingDismissOnClickDialog ";

    public static void show(String tag)
    {
        // withTag puts the tag on the fragment before ReplaceCommand places it, and find and
        // dismiss look it up by the same string.
        LoadingDismissOnClickDialog fragment = withTag(new LoadingDismissOnClickDialog(), tag);
        new ReplaceCommand(fragment, tag).execute();
    }

    public static LoadingDismissOnClickDialog find(String tag)
    {
        return (LoadingDismissOnClickDialog) ReplaceCommand.findFragment(tag);
    }


    public static void dismiss(String tag)
    {
        ReplaceCommand.popTo(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDialogReady(Bundle bundle, MaterialDialog dialog)
    {
        super.onDialogReady(bundle, dialog);

    }

    public void showMessage(String message)
    {
        loadingView.showMessage(message,
                getString(R.string.ok), null,
                null,null);
    }

    @Override
    public void handleEvent(LoadingDialog.LoadingEvent event)
    {
        super.handleEvent(event);
        if (event.getEvent() == LoadingDialog.LoadingEvent.Event.ON_CLICK_POS)
        {
            dismiss();
            // DialogFragment.dismiss() does not call onCancel, so it is called by hand here to
            // reach the release below.
            onCancel(null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        OperatorOperation operation = OperatorOperation.get(tag);
        // When no operation is registered under the tag, nothing is released.
        if(operation != null){
            operation.release();
        }
    }
}
