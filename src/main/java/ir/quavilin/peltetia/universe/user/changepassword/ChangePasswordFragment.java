/*
 * Screen where the user enters the current password, a new password and its repeat. Each field has
 * a visibility toggle. On submit, the length of the new password and its match with the repeat are
 * checked locally. The first failure is shown in a shared error line and marks the matching field.
 * When both checks pass, the keyboard is hidden and ChangePasswordRequest is started. The callback
 * passed to it is the fragment found under the top back-stack entry. On success that callback
 * shows a toast and pops the back stack.
 */
package ir.quavilin.peltetia.universe.user.changepassword;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.core.view.PasswordToggle;

public class ChangePasswordFragment extends TargetFragment implements ChangePasswordCallback {
    /**
     * Inserted into the too-short error text as the minimum length.
     */
    public static int MIN_PASSWORD_LENGTH = 6;

    private View errorLayout;
    private TextView errorMessageView;
    private IaTextInputLayout currentPasswordLayout;
    private IaTextInputLayout newPasswordLayout;
    private IaTextInputLayout confirmPasswordLayout;
    private ImageView currentPasswordToggle;
    private ImageView newPasswordToggle;
    private ImageView confirmPasswordToggle;






    public static ChangePasswordFragment newInstance(Element element) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        return (ChangePasswordFragment) TargetFragment.newInstance(fragment, element);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pass_u, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentPasswordLayout = (IaTextInputLayout) view.findViewById(R.id.il_currentPass);
        newPasswordLayout = (IaTextInputLayout) view.findViewById(R.id.il_newPass);
        confirmPasswordLayout = (IaTextInputLayout) view.findViewById(R.id.il_confirmPass);
        currentPasswordToggle = (ImageView) view.findViewById(R.id.btn_toggle_password);
        newPasswordToggle = (ImageView) view.findViewById(R.id.btn_toggle_password_newPass);
        confirmPasswordToggle = (ImageView) view.findViewById(R.id.btn_toggle_password_confirm);

        // Each PasswordToggle ties one input layout to its eye icon. The instances are not kept in
        // fields.
        new PasswordToggle(currentPasswordLayout, currentPasswordToggle);
        new PasswordToggle(newPasswordLayout, newPasswordToggle);
        new PasswordToggle(confirmPasswordLayout, confirmPasswordToggle);
        view.findViewById(R.id.btn_changePassword).setOnClickListener(new SubmitClickListener());
        // The error line is bound after the click listener is set, but before any click can reach
        // showError.
        errorLayout = view.findViewById(R.id.errorLay);
        errorMessageView = (TextView) view.findViewById(R.id.tv_error_msg);
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before super.onDestroyView() runs.
        CommonUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onPasswordChanged() {
        // Toast first, then a pop that removes this screen from the back stack.
        CommonUtils.makeToastFromResId(getContext(), R.string.changePasswordSucceed).show();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    // Fragment of the topmost back stack entry
    private Fragment getPreviousFragment() {
        // Requires at least one back-stack entry; with zero entries the index becomes -1. The
        // entry's name is used as the fragment tag for the lookup.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Marks only the given field in its error state. All fields share one message line, so the
     * latest call's text replaces any earlier one.
     */
    private void showError(String errorMsg, IaTextInputLayout inputLayout) {
        inputLayout.showError();
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText(errorMsg);
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            boolean hasError = false;
            String currentPassword = currentPasswordLayout.getEditText().getText().toString();
            String newPassword = newPasswordLayout.getEditText().getText().toString();
            String confirmPassword = confirmPasswordLayout.getEditText().getText().toString();

            // Hides the previous error on every submit. A fixed input clears its message even
            // before the request starts.
            errorLayout.setVisibility(View.INVISIBLE);

            Resources resources = currentPasswordLayout.getContext().getResources();
            // Only the new password's length is checked here. The new password is then
            // compared with its repeat, and only when its length passes.
            if (newPassword.length() < 6) {
                hasError = true;
                showError(resources.getString(R.string.errorPasswordTooShort, MIN_PASSWORD_LENGTH), newPasswordLayout);
                newPasswordLayout.requestFocus();
            } else if (!newPassword.equals(confirmPassword)) {
                hasError = true;
                showError(resources.getString(R.string.errorNewPasswordAndRepeatDontMatch), confirmPasswordLayout);
                confirmPasswordLayout.requestFocus();
            }
            // At most one error is shown per click, because the checks run as an if/else chain.
            if (hasError) return;
            CommonUtils.hideKeyboard(getActivity());
            // The current password is not checked locally and may be empty. The server decides if
            // it is right. The cast means the top back-stack entry's fragment must be a
            // ChangePasswordFragment. If a request is already registered, start ignores this call.
            ChangePasswordRequest.start(currentPassword, newPassword, confirmPassword, (ChangePasswordFragment) getPreviousFragment());
        }
    }

    @Override
    protected ToolbarItem createSearchItem() {
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }
}
