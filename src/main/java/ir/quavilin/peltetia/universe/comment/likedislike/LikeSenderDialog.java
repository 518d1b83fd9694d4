/*
 * Progress dialog shown while a vote request runs, addressed everywhere by the fixed tag
 * "LikeSenderDialog". show opens it through a ReplaceCommand and removeSender closes it.
 * showFailure and showDuplicate post a message with an OK button to the open dialog under that
 * same tag.
 */
package ir.quavilin.peltetia.universe.comment.likedislike;

import android.content.Context;
import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class LikeSenderDialog extends ButtonDismissLoadingDialog {

    public static LikeSenderDialog newInstance(String tag){
        return withTag(new LikeSenderDialog(), tag);
    }

    public static void show() {
        new ReplaceCommand(LikeSenderDialog.newInstance("LikeSenderDialog"), "LikeSenderDialog").execute();
    }

    public static void removeSender(){
        OpenerActivity.Companion.close("LikeSenderDialog");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog releases the pending sender through cancelRelease, which does not
        // try to close the dialog that is already being cancelled.
        LikeSender sender = LikeSender.current();
        if(sender != null){
            sender.cancelRelease();
        }
    }


    public static void showFailure(){
        // The strings come from the application context because these static methods are called
        // from the sender, which has no view or activity.
        Context context = AppContext.get();
        LoadingDialog.LoadingEvent.postMessage("LikeSenderDialog", new LoadingDialog.MessageInfo(context.getString(R.string.commentLikeFailed), context.getString(R.string.ok)));
    }

    public static void showDuplicate(){
        Context context = AppContext.get();
        LoadingDialog.LoadingEvent.postMessage("LikeSenderDialog", new LoadingDialog.MessageInfo(context.getString(R.string.commentLikeDuplicate), context.getString(R.string.ok)));
    }
}
