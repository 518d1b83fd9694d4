/*
 * Loading dialog shown while a password-change request runs. It is keyed by that request's tag, so
 * static helpers can reach it from anywhere. Those helpers open it through a ReplaceCommand, pop
 * back to it, or post message events under the same tag. A no-password-set error is posted as a
 * private event subclass. When handleEvent sees that subclass it sets a flag, kept across
 * recreation, so that the next positive click opens the set-password page. Cancelling the dialog
 * cancels the currently registered request, if there is one.
 */
package ir.quavilin.peltetia.universe.user.changepassword;

import android.content.DialogInterface;
import android.os.Bundle;

import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class ChangePasswordDialog extends ButtonDismissLoadingDialog {


    /**
     * Shares the request's tag, so the dialog, its events and the registered request are all
     * addressed by one key.
     */
    private static final String TAG = ChangePasswordRequest.REQUEST_TAG;
    private boolean goSetPassword;


    public ChangePasswordDialog() {
    }

    public static void show(){
        // Builds a new instance under the shared tag and hands it to ReplaceCommand to show.
        new ReplaceCommand(withTag(new ChangePasswordDialog(), TAG), TAG).execute();
    }

    public static void dismissLoading() {
        // Pops back to the entry stored under the shared tag, which removes the dialog.
        ReplaceCommand.popTo(TAG);
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void showWrongPasswordError() {
        LoadingDialog.LoadingEvent.postMessage(TAG, new LoadingDialog.MessageInfo(AppContext.getContext().getString(R.string.errorWrongPassword), AppContext.getContext().getString(R.string.ok)));
    }

    /**
     * The constructor of ChangePasswordMessageEvent posts itself, so creating it is enough. It is
     * not posted through postMessage because the subclass type is what handleEvent checks for.
     */
    public static void showNoPasswordSetError() {
        new ChangePasswordMessageEvent(new LoadingDialog.MessageInfo(AppContext.getContext().getString(R.string.errorNoPasswordSet), AppContext.getContext().getString(R.string.ok)));
    }

    public static void showError(String errorMessage) {
        LoadingDialog.LoadingEvent.postMessage(TAG, new LoadingDialog.MessageInfo(errorMessage,AppContext.getContext().getString(R.string.ok)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flag after recreation, so a pending set-password redirect survives a
        // rotation.
        if(savedInstanceState != null)
            goSetPassword = savedInstanceState.getBoolean("GO_SET_PASSWORD");
    }

    @Override
    public void handleEvent(LoadingDialog.LoadingEvent e) {
        super.handleEvent(e);
        // Only a no-password-set error sets the flag, and nothing in the shown code clears it.
        if(e instanceof ChangePasswordMessageEvent)
            goSetPassword = true;
        // The flag and a positive-button click must both hold. For example, the OK button on a
        // wrong-password message does nothing extra unless a no-password-set message came earlier.
        if(goSetPassword && e.getEvent() == LoadingDialog.LoadingEvent.Event.ON_CLICK_POS){
            NetworkElement element = NetworkElement.Basic.builder()
                    .setAtom(UniverseAtoms.basicElement66)
                    .setUrl(AppConfig.getSetPasswordUrl())
                    .setTitle(getString(R.string.setPassword))
                    .build();
            // Opens the set-password page as a network element, built from the configured URL and
            // a localized title.
            new TargetFragmentRequest(element).execute();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("GO_SET_PASSWORD", goSetPassword);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The registry may already hold nothing, for example after the reply has been handled, so
        // null is checked before cancelling.
        ChangePasswordRequest request = ChangePasswordRequest.getCurrent();
        if(request != null)
            request.cancelRequest();
    }

    /**
     * Its type marks a message as the no-password-set case. It posts itself as soon as it is
     * built.
     */
    private static class ChangePasswordMessageEvent extends LoadingDialog.LoadingEvent {

        public ChangePasswordMessageEvent(LoadingDialog.MessageInfo messageInfo) {
            super(Event.MESSAGE, TAG, messageInfo);
            post(this);
        }
    }
}
