/*
 * Shows a dialog with login, register and cancel buttons for a LoginOperation registered under the
 * dialog's own tag. Login and register each pass a CheckHandler check first. Then they build a
 * RegisterLoginNetworkElement for the matching atom, turn it into an intent through the atom's
 * "intent" creator, and start it for a result with request code 900. A RESULT_OK for that code
 * marks the operation as succeeded and dismisses the dialog, while cancelling releases the
 * operation. show places the dialog through ReplaceCommand under the given tag.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.core.view.CardDrawableFactory;
import ir.quavilin.peltetia.core.view.DialogPaddingHelper;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.register.RegisterLoginNetworkElement;

public class LoginOptionsDialog extends LoadingDialog {

    @Override
    public void onBuildDialog(Bundle savedInstanceState, MaterialDialog.Builder builder, View dialogLayout) {
        super.onBuildDialog(savedInstanceState, builder, dialogLayout);
        builder.positiveText(R.string.login);
        builder.negativeText(R.string.registerProfile);
        builder.neutralText(R.string.cancel);
        // Opaque ARGB colours: grey for the cancel button and an indigo for the register button.
        builder.neutralColor(0xFF888888);
        builder.negativeColor(0xFF3F51B5);
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        DialogPaddingHelper.adjustScrollPadding(dialog.getView());
        View customView = dialog.getCustomView();
        TextView messageTV = (TextView) customView.findViewById(R.id.tv_text);
        messageTV.setText(R.string.loginToContinue);
        // The header gets a card drawable tinted with the app's primary colour; context is the
        // field inherited from the base dialog.
        ViewUtils.setBackgroundCompat(customView.findViewById(R.id.v_header),
                CardDrawableFactory.createCardBackground(context
                        .getResources().getColor(R.color.colorPrimary)));
    }

    @Override
    protected void configureDialog(MaterialDialog.Builder builder, View dialogLayout) {
        // The false flag tells MaterialDialogs not to wrap the layout in its own scroll view;
        // onDialogReady adjusts the scroll padding instead.
        builder.customView(dialogLayout, false);
    }

    @Override
    protected DialogLoadingView createLoadingView(View dialogLayout) {
        // The returned object is both the loading view and the handler for the three dialog
        // buttons.
        return new LoginOptionsCallbacks(dialogLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 900 is used by both startLogin and startRegister, so an OK from either screen
        // succeeds the operation. Any other result, or a missing operation, leaves the dialog
        // open.
        if (requestCode == 900) {
            if (resultCode == Activity.RESULT_OK) {
                if (LoginOperation.get(tag) != null) {
                    LoginOperation.get(tag).succeed();
                    dismiss();
                }
            }
        }
    }

    private class LoginOptionsCallbacks extends DialogLoadingView {
        public LoginOptionsCallbacks(View dialogLayout) {
            super(dialogLayout);
        }

        @Override
        public void showMessage(String dialogTitle, String message,
                                String retryMessage, Integer imageId, ILoading.ButtonClickListener retryClickListener) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showStopped() {

        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            // The login screen opens only if CheckHandler calls back, so a failed check leaves the
            // dialog as it is.
            CheckHandler.checkAndHandle(getActivity(), getFragmentManager(), this::onLoginClicked);
        }

        /**
         * The value passed back by the check is not read; being called is what starts the login.
         */
        private void onLoginClicked(Object verified) {
            startLogin();
        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            CheckHandler.checkAndHandle(getActivity(), getFragmentManager(), this::onRegisterClicked);
        }

        private void onRegisterClicked(Object verified) {
            startRegister();
        }

        @Override
        public void onNeutral(MaterialDialog dialog) {
            // Cancel runs the same path as a dialog cancel, releasing the operation, and then
            // dismisses the dialog explicitly.
            onCancel(dialog);
            LoginOptionsDialog.this.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Looks up the operation by this dialog's tag, the same tag given to show; if none is
        // registered, there is nothing to release.
        LoginOperation loginOperation = LoginOperation.get(tag);
        if (loginOperation != null) {
            loginOperation.release();
        }
    }

    private void startLogin() {
        // Skipped when getActivity() is null, so a press while detached starts nothing.
        if (getActivity() != null) {
            // The builder's result is cast, because build returns a more general element type.
            RegisterLoginNetworkElement chainElement = (RegisterLoginNetworkElement) RegisterLoginNetworkElement.defaultBuilder()
                    .setAtom(UniverseAtoms.loginAtom)
                    .setUrl(AppConfig.getLoginUrl())
                    .setTitle(getString(R.string.login))
                    .build();
            IntentBinding intentBinding = chainElement.getAtom().getCreator("intent");
            Intent intent = intentBinding.create(new IntentBinding.IntentParam(getContext(), chainElement));
            // The element is passed both through IntentParam and as the "ExtraData" extra of the
            // intent.
            intent.putExtra("ExtraData", chainElement);
            startActivityForResult(intent, 900);
        }
    }

    /**
     * Mirrors startLogin with the register atom, URL and title, and uses the same request code, so
     * onActivityResult treats both the same.
     */
    private void startRegister() {
        if (getActivity() != null) {
            RegisterLoginNetworkElement chainElement = (RegisterLoginNetworkElement) RegisterLoginNetworkElement.defaultBuilder()
                    .setAtom(UniverseAtoms.registerAtom)
                    .setUrl(AppConfig.getRegisterUrl())
                    .setTitle(getString(R.string.registerProfile))
                    .build();
            IntentBinding intentBinding = chainElement.getAtom().getCreator("intent");
            Intent intent = intentBinding.create(new IntentBinding.IntentParam(getContext(), chainElement));
            intent.putExtra("ExtraData", chainElement);
            startActivityForResult(intent, 900);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_log_reg;
    }

    /**
     * The tag names the fragment and is the key later used to find the LoginOperation.
     */
    public static void show(String tag) {
        new ReplaceCommand(withTag(new LoginOptionsDialog(), tag), tag).execute();
    }
}
