/*
 * Wraps a ButtonDismissLoadingDialog with the caller's tag through LoadingDialog.withTag and shows
 * it by running a ReplaceCommand under that same tag.
 */
package ir.quavilin.peltetia.core.ui.loading;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

/**
 * Shows a loading dialog under the caller's tag, so the caller's later LoadingDialog.LoadingEvent
 * posts with that tag (message, dismiss) reach it.
 */
public class LoadingHelper {

    public static void showLoading(String tag) {
        new ReplaceCommand(LoadingDialog.withTag(new ButtonDismissLoadingDialog(), tag), tag).execute();
    }
}
