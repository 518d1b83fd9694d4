/*
 * Shows a non-cancellable loading dialog that makes a single call to the URL of a NetworkElement
 * and then displays the server's message. show() attaches a new dialog under a random tag.
 * onCreate builds a CallServerPresenter and starts it, and the presenter reports back through
 * showLoading and showMessage, which post events carrying the dialog's tag. A button click in
 * handleEvent dismisses the dialog, and onDestroy cancels the presenter so late results are
 * dropped.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.callserver;

import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.util.UUID;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class CallServerDialog extends LoadingDialog implements CallServerContract.View {
    CallServerContract.Presenter presenter;
    Element element;
    public static String TAG = "CallServerDialog";

    public static void show(Element element) {
        // A fresh UUID per call gives each dialog its own tag, which also addresses its loading
        // and message events.
        String tag = UUID.randomUUID().toString();
        CallServerDialog callServerDialog = new CallServerDialog();
        callServerDialog.setElement(element);
        new ReplaceCommand(withTag(callServerDialog, tag), tag).execute();
    }

    @Override
    public void showLoading() {
        LoadingEvent.postStart(getTag());
    }

    @Override
    public void showMessage(String message) {
        // The MessageEvent constructor posts itself, so creating it is enough; the button label is
        // the app's OK string.
        new MessageEvent(getTag(), new MessageInfo(message, AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        if (element == null) {
            // Recreated by the system without its element, so there is nothing to call.
            dismiss();
            return;
        }
        // The element must be a NetworkElement, or this cast throws ClassCastException.
        presenter = new CallServerPresenter(((NetworkElement) element).getUrl(), this);
        Log.d(TAG, "onCreate: savedInstanceState=" + savedInstanceState);

        presenter.start();
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void handleEvent(LoadingEvent dialogEvent) {
        super.handleEvent(dialogEvent);

        Log.d(TAG, "handleEvent() called with: " + "dialogEvent = [" + dialogEvent + "]");
        switch (dialogEvent.getEvent()) {
            // Either button closes the dialog, because setCancelable(false) and the outside-touch
            // setting stop back presses and outside taps from closing it.
            case ON_CLICK_POS:
                dismiss();
                break;
            case ON_CLICK_NEG:
                dismiss();
                break;
        }
    }


    public void setElement(Element element) {
        this.element = element;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null when onCreate returned early for a missing element.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private static class MessageEvent extends LoadingEvent {


        /**
         * The first argument receives the dialog tag from showMessage, and the event is posted as
         * soon as it is constructed.
         */
        public MessageEvent(String msg, MessageInfo m) {
            super(Event.MESSAGE, msg, m);

            post(this);
        }
    }
}
