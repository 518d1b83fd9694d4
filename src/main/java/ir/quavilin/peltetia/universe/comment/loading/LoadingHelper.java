/*
 * Shows, updates and closes one loading dialog, all keyed by a single random tag made when the
 * class loads. show opens a new LoadingHelper under that tag through a ReplaceCommand. dismiss3
 * closes what is open under the tag, and showMessage posts a message with an OK button to it.
 */
package ir.quavilin.peltetia.universe.comment.loading;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

import java.util.UUID;

public class LoadingHelper extends ButtonDismissLoadingDialog {
	/**
	 * All three methods use this one tag, so they address the same dialog.
	 */
	private static final String tag3 = UUID.randomUUID().toString();

	public static void show(){
		// The tag is set on the dialog and given to the command, so the same key is used to find
		// it later.
		ReplaceCommand c = new ReplaceCommand(withTag(new LoadingHelper(), tag3), tag3);
		c.execute();
	}

	public static void dismiss3() {
		OpenerActivity.Companion.close(tag3);
	}

	public static void showMessage(String message) {
		// The OK label is read from app resources at the time the message is posted.
		LoadingDialog.LoadingEvent.postMessage(tag3, new LoadingDialog.MessageInfo(message, AppContext.get().getString(R.string.ok)));
	}
}
