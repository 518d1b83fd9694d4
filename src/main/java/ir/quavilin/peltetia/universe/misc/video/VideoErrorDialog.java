/*
 * A loading dialog for the video info request, sharing VideoInfoDialog's tag so the request and
 * its dialog use one key. show adds it through ReplaceCommand, showError posts a failure message
 * with an OK button to that tag, and dismissDialog pops back to that tag.
 */
package ir.quavilin.peltetia.universe.misc.video;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class VideoErrorDialog extends ButtonDismissLoadingDialog {

    private static final String dialogTag = VideoInfoDialog.tag;

    public static void show(DialogInterface.OnDismissListener listener) {
        new ReplaceCommand(withTag(new VideoErrorDialog(), dialogTag), dialogTag).execute();
    }


    public static void dismissDialog() {
        ReplaceCommand.popTo(dialogTag);
    }

    public static void showError() {
        LoadingDialog.LoadingEvent.postMessage(dialogTag, new LoadingDialog.MessageInfo(AppContext.getContext().getString(R.string.videoInfoFailed), AppContext.getContext().getString(R.string.ok)));
    }
}
