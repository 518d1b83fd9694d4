/*
 * Screen where the user types a new password twice and submits it. Submit checks the length and
 * the match locally; on failure it shows the message in errorView and marks the offending field,
 * and otherwise it starts PasswordRequest. When the request reports success the page closes
 * itself: at once if it is resumed, or at the next onResume through closeOnResume.
 */
package ir.quavilin.peltetia.universe.user.password;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.toolbar.ToolbarItem;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.view.ErrorView;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.core.view.PasswordToggle;
import ir.quavilin.peltetia.universe.user.PasswordCallback;
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordFragment;

public class SetPasswordFragment extends TargetFragment {

    private ImageView togglePasswordButton;
    private ImageView toggleRepeatButton;
    private ErrorView errorView;
    private IaTextInputLayout newPasswordLayout, repeatPasswordLayout;
    /**
     * Set by the request callback when success arrives while the page is not resumed; onResume
     * reads it and clears it.
     */
    private boolean closeOnResume;

    /**
     * The target element is handed to TargetFragment.newInstance with the new fragment.
     */
    public static SetPasswordFragment newInstance(Element target) {
        return TargetFragment.newInstance(new SetPasswordFragment(), target);
    }

    @Override
    protected ToolbarItem createSearchItem() {
        // Null means the toolbar gets no search item on this screen.
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_set_pass_u, container, false);
    }

    @Override
    public void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        super.onContentViewCreated(rootView, savedInstanceState);
        newPasswordLayout = (IaTextInputLayout) rootView.findViewById(R.id.il_passwordNew);
        repeatPasswordLayout = (IaTextInputLayout) rootView.findViewById(R.id.il_passwordNewRepeat);
        togglePasswordButton = (ImageView) rootView.findViewById(R.id.btn_toggle_password);
        toggleRepeatButton = (ImageView) rootView.findViewById(R.id.btn_toggle_passwordRepeat);
        errorView = (ErrorView) rootView.findViewById(R.id.errorLay);
        rootView.findViewById(R.id.btn_setPassword)
                .setOnClickListener(new SubmitListener());
        // Pairs each password field with its own toggle image.
        new PasswordToggle(newPasswordLayout, togglePasswordButton);
        new PasswordToggle(repeatPasswordLayout, toggleRepeatButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A password set while the page was in the background closes it now.
        if (closeOnResume) {
            // Cleared before popping, so the page is closed only once.
            closeOnResume = false;
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the views are torn down.
        CommonUtils.hideKeyboard(getActivity());
        super.onDestroyView();
        newPasswordLayout = null;
        repeatPasswordLayout = null;
    }

    /**
     * Puts the message in the shared errorView, marks the given field and makes the error visible.
     */
    private void showFieldError(String error, IaTextInputLayout editText) {
        errorView.setError(error);
        editText.showError();
        errorView.setVisibility(View.VISIBLE);
    }

    private class SubmitListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String password = newPasswordLayout.getEditText().getText().toString();
            String repeatPassword = repeatPasswordLayout.getEditText().getText().toString();
            // Hides any error from the previous attempt before it checks again; INVISIBLE keeps
            // the error's space in the layout.
            errorView.setVisibility(View.INVISIBLE);
            Resources resources = newPasswordLayout.getContext().getResources();
            // For example, "abc12" (5 characters) fails here and focus moves to the first field,
            // while "secret" against "secreT" passes this check and fails the match check on the
            // repeat field.
            if (password.length() < 6) {
                showFieldError(resources.getString(R.string.errorPasswordTooShort,
                        ChangePasswordFragment.MIN_PASSWORD_LENGTH), newPasswordLayout);
                newPasswordLayout.requestFocus();
            } else if (!password.equals(repeatPassword)) {
                showFieldError(resources.getString(R.string
                        .errorNewPasswordAndRepeatDontMatch), repeatPasswordLayout);
                repeatPasswordLayout.requestFocus();
            } else {
                // start returns null when a request is already running; the result is ignored, so
                // a second tap during a running request starts nothing new.
                PasswordRequest.start(password, repeatPassword, new PasswordCallback() {
                    @Override
                    public void onLogoutChanged(boolean success) {
                        // Only a resumed page may pop its back stack; one in the background closes on resume.
                        if (isResumed()) {
                            getFragmentManager().popBackStack();
                        } else {
                            closeOnResume = true;
                        }
                    }
                });
            }
        }
    }
}
