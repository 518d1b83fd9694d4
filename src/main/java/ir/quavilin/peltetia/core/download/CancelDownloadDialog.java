/*
 * Loading dialog keyed by a download tag. Cancelling it looks up the downloader with the same tag
 * and tells it the dialog was cancelled.
 */
package ir.quavilin.peltetia.core.download;

import android.content.DialogInterface;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.peltetia.appr.common.download.AppDownloader;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class CancelDownloadDialog extends ButtonDismissLoadingDialog {

    public static void showLoading(String downloadTag) {
        CancelDownloadDialog dialog = new CancelDownloadDialog();
        CancelDownloadDialog withTag = LoadingDialog.withTag(dialog, downloadTag);
        new ReplaceCommand(withTag, downloadTag).execute();

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        final AppDownloader downloader = AppDownloader.get(tag);
        // The downloader may no longer exist for this tag, in which case the cancel is only
        // handled by the superclass.
        if (downloader != null) {
            downloader.onDialogCanceled();
        }
    }
}
