/*
 * Drives the log-in page. A click checks the input: a value with no @ that matches the phone
 * pattern starts NumberLoginOperation with this fragment as listener. Anything else is treated as
 * e-mail plus password and sent through CredentialLoginRequest under a per-page key. The key is
 * kept in the saved state, so a request still running after re-creation reports to the new
 * instance. Success on either path ends in onLoggedIn.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberFragment;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;

import java.util.UUID;

/**
 * Log-in page: an e-mail with its password, or a phone number. A finished log-in closes the
 * page with RESULT_OK, which the log-in options dialog passes on to the waiting operation.
 */
public class LoginFragment extends TargetFragment implements NumberLoginOperation.NumberLoginListener {

    private IaTextInputLayout userLayout;
    private IaTextInputLayout passwordLayout;
    private RtlTextView errorMessageView;
    /**
     * Random for each page and carried across re-creation under the KEY entry.
     * CredentialLoginRequest.find uses it to reattach a running request.
     */
    private String loginKey;

    public interface LoginListener {
        void onLoggedIn();
    }

    public static LoginFragment newInstance(Element element) {
        return TargetFragment.newInstance(new LoginFragment(), element);
    }

    /**
     * The element that opens this page.
     */
    public static Element loginTarget() {
        // Built fresh on each call from the current log-in URL and the localized log-in title, and
        // marked with the LOGIN_PAGE flag.
        return NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.loginAtom)
                .setUrl(AppConfig.getLoginUrl())
                .setFlags(Flags.builder().addFlag(ElementFlags.LOGIN_PAGE).build())
                .setTitle(AppContext.getContext().getString(R.string.login)).build();
    }

    /**
     * Preference key of a user saved before logging out.
     */
    public static String savedUserKey() {
        return "SAVED_USER";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start this is null, and a new UUID is made below.
        if (savedInstanceState != null) {
            loginKey = savedInstanceState.getString("KEY");
        }
        if (loginKey == null) {
            loginKey = UUID.randomUUID().toString();
        }
        // A request that outlived the previous instance reports to this one.
        CredentialLoginRequest request = CredentialLoginRequest.find(loginKey);
        if (request != null) {
            // The request's earlier listener pointed at the destroyed instance. Replacing it sends
            // results to this instance's views.
            request.setListener(new CredentialListener());
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_u, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        userLayout = view.findViewById(R.id.input_layout_email);
        passwordLayout = view.findViewById(R.id.input_layout_password);
        errorMessageView = view.findViewById(R.id.tv_error_msg);
        // Register and recover-password each open their own page through TargetFragmentRequest.
        view.findViewById(R.id.btn_login).setOnClickListener(v -> onLoginClick());
        view.findViewById(R.id.tv_btnRegister).setOnClickListener(v -> openPage(UniverseAtoms.registerAtom,
                AppConfig.getRegisterUrl(), R.string.registerProfile));
        view.findViewById(R.id.tv_btnRecoverPassword).setOnClickListener(v -> openPage(UniverseAtoms.recoverPasswordAtom,
                AppConfig.getRecoverPasswordUrl(), R.string.recoverPassword));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY", loginKey);
    }

    private void onLoginClick() {
        // Clears any earlier error first, so only this attempt's message shows.
        showError(null);
        // The user value is trimmed but the password is not, so spaces inside a password are kept.
        String user = userLayout.getEditText().getText().toString().trim();
        String password = passwordLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(user)) {
            showError(getString(R.string.enter_your_phone_number_or_email));
        } else if (!user.contains("@") && Patterns.PHONE.matcher(user).matches()) {
            // The verify page reads the number back when it sends the code.
            AppStorage.getEditor(getActivity()).putString("USER_MOBILE_NUMBER", user).commit();
            NumberLoginOperation.start(user, this);
        } else if (TextUtils.isEmpty(password)) {
            // Reached only for input that contains @ or does not look like a number.
            showError(getString(R.string.please_enter_your_pass));
        } else {
            // The page key ties this request to the page, so onCreate can find it again after
            // re-creation.
            CredentialLoginRequest.login(loginKey, user, password, new CredentialListener());
        }
    }

    private void openPage(com.peltetia.lib.universe.core.atom.Atom atom, String url, int titleId) {
        NetworkElement target = (NetworkElement) NetworkElement.Basic.builder()
                .setAtom(atom)
                .setUrl(url)
                .setTitle(getString(titleId)).build();
        new TargetFragmentRequest(target).execute();
    }

    private void showError(String message) {
        // Null becomes empty text. INVISIBLE rather than GONE keeps the view's space, so the
        // layout does not shift when errors come and go.
        errorMessageView.setText(message == null ? "" : message);
        errorMessageView.setVisibility(TextUtils.isEmpty(message) ? View.INVISIBLE : View.VISIBLE);
    }

    private void onLoggedIn() {
        // getActivity is null once the fragment is detached. A callback arriving then does
        // nothing.
        Activity activity = getActivity();
        if (activity != null) {
            CommonUtils.hideKeyboard(activity);
            activity.setResult(Activity.RESULT_OK);
            // started for the result (from the log-in options) the page's activity closes; else the page goes back
            if (activity.getCallingActivity() != null) activity.finish();
            else activity.onBackPressed();
        }
    }

    @Override
    public void onVerifyResult(String type, String message, IaUser user) {
        // A user means the number was confirmed in one step. Without one, the message is shown as
        // an error.
        if (user != null) {
            onLoginSuccess(user);
        } else {
            showError(message);
        }
    }

    @Override
    public void onLoginSuccess(IaUser user) {
        if (user == null) {
            // The number needs its code: the verify page logs the user in; this page closes after
            // the verify page has finished its own steps.
            EditPhoneNumberHelper.openVerifyFragment(EditPhoneNumberHelper.getRemainTime(""), EditPhoneNumberFragment.buildVerificationMessage(),
                    () -> errorMessageView.post(this::onLoggedIn), EditPhoneNumberHelper.getVerificationKey());
            return;
        }
        // Saving notifies listeners, and isLoggedIn is already true before the page closes.
        IaUser.setCurrent(user);
        CommonUtils.makeToastFromResId(AppContext.getContext(), R.string.loggedIn).show();
        onLoggedIn();
    }

    @Override
    public void onLoginError(String message, int code) {
        showError(message);
    }

    /**
     * Credential success goes straight to onLoggedIn, with none of the IaUser.setCurrent call or
     * the toast that onLoginSuccess performs.
     */
    private class CredentialListener implements CredentialLoginRequest.LoginListener {
        @Override
        public void onSuccess() {
            onLoggedIn();
        }

        @Override
        public void onFailure(String errorMessage, int errorCode) {
            showError(errorMessage);
        }
    }
}
