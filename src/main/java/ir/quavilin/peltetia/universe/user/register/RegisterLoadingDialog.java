/*
 * Shows the progress dialog for a registration request and reacts to the user's choice on it. A
 * task opens it through show, using its registry key as the tag, and closes it through dismiss
 * with the same key. The email and registration mode travel in the fragment arguments so they
 * survive recreation. A positive click after a recover-password request opens the recovery screen
 * prefilled with that email. Cancelling the dialog detaches the sign-up or number-registration
 * task registered under the tag.
 */
package ir.quavilin.peltetia.universe.user.register;

import android.content.DialogInterface;
import android.os.Bundle;

import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class RegisterLoadingDialog extends LoadingDialog {
    /**
     * Set once a RecoverPasswordEvent arrives and never cleared here. It is saved under
     * GO_RECOVER_PASSWORD so a recreated dialog still remembers it.
     */
    private boolean recoverPasswordRequested;
    private boolean isRegisterWithNumber = false;
    private String email;

    public static void show(String key, String email, boolean isRegisterWithNumber) {
        // The tag is the same key the task registered under, so onCancel can later find the task
        // by this tag.
        RegisterLoadingDialog dialog = withTag(new RegisterLoadingDialog(), key);
        BundleUtils.getOrCreateArguments(dialog).putString("email", email);
        BundleUtils.getOrCreateArguments(dialog).putBoolean("isRegisterWithNumber", isRegisterWithNumber);
        new ReplaceCommand(dialog, key).execute();
    }

    public static void dismiss(String key) {
        ReplaceCommand.popTo(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreArguments();
        if (savedInstanceState != null) {
            recoverPasswordRequested = savedInstanceState.getBoolean("GO_RECOVER_PASSWORD");
        }
    }

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);

        if (event instanceof RecoverPasswordEvent) {
            recoverPasswordRequested = true;
        }

        switch (event.getEvent()) {
            case ON_CLICK_POS:
                dismiss();
                // For number registration the email is the empty string passed by
                // RegisterWithNumberTask.onLoad, so the recovery screen opens with a blank email.
                if (recoverPasswordRequested) {
                    NetworkElement element = RegisterTarget.builder()
                            .setAtom(UniverseAtoms.RECOVER_PASSWORD)
                            .setUrl(AppConfig.recoverPasswordUrl())
                            .setTitle(getString(R.string.recoverPassword))
                            .setEmail(email)
                            .build();
                    new TargetFragmentRequest(element).execute();
                }
                break;
            case ON_CLICK_NEG:
                dismiss();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate; without it a rotation between the request and the click
        // would lose the recovery step.
        outState.putBoolean("GO_RECOVER_PASSWORD", recoverPasswordRequested);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only the mode flag decides which task type is looked up; both task types use the tag as
        // their key.
        if (isRegisterWithNumber)
            dismissToRegisterWithNumber();
        else
            dismissToSignUp();
    }

    private void dismissToSignUp() {
        SignUpTask task = SignUpTask.restore(tag);
        // detach releases the task without going through its release override, which would dismiss
        // this dialog again while it is already being cancelled.
        if (task != null)
            task.detach();
    }

    private void dismissToRegisterWithNumber() {
        RegisterWithNumberTask task = RegisterWithNumberTask.restore(tag);
        if (task != null)
            task.detach();
    }

    private static class RecoverPasswordEvent extends LoadingEvent {
        protected RecoverPasswordEvent() {
            super(null, null, null);
        }
    }

    public void restoreArguments() {
        Bundle args = BundleUtils.requireArguments(this, "email", "isRegisterWithNumber");
        email = args.getString("email");
        isRegisterWithNumber = args.getBoolean("isRegisterWithNumber");
    }
}
