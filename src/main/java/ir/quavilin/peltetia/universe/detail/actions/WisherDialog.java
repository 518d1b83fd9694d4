/*
 * A loading dialog that is always addressed by the fixed tag "WisherDialog". show opens a new
 * instance through a ReplaceCommand, hide closes it by that tag through OpenerActivity, and
 * showOkMessage posts a result text with the localized OK label to it. Cancelling it also calls
 * cancelSuper on the current DetailActions2, if there is one.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class WisherDialog extends ButtonDismissLoadingDialog {

    public static WisherDialog create(String tag) {
        final WisherDialog wisherDialog = new WisherDialog();
        return withTag(wisherDialog, tag);
    }

    /**
     * The tag passed twice here must match the one hide and showOkMessage use, or those calls stop
     * reaching this dialog.
     */
    public static void show() {
        new ReplaceCommand(WisherDialog.create("WisherDialog"), "WisherDialog")
                .execute();
    }

    public static void hide() {
        OpenerActivity.Companion.close("WisherDialog");
    }

    public static void showOkMessage(String resultMessage) {
        LoadingDialog.LoadingEvent.postMessage("WisherDialog", new LoadingDialog.MessageInfo(
                resultMessage, AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DetailActions2 current = DetailActions2.current();
        if (current != null) {
            current.cancelSuper();
        }
    }
}
