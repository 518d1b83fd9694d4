/*
 * Runs a sign-up screen where one field takes either an e-mail or a phone number, and what is
 * typed there picks the path. E-mail text reveals a password field and a click starts SignUpTask.
 * Phone text asks for SMS-read permission, then starts RegisterWithNumberTask and hands off to a
 * verification fragment. Both tasks are tracked by ids kept in the saved state, so a recreated
 * fragment can reattach its callbacks to work still running. Every success path ends by closing
 * the screen through onPasswordChanged, or by setting RESULT_OK and pressing back.
 */
package ir.quavilin.peltetia.universe.user.register;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.peltetia.lib.rtlizer.RtlButton;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.core.view.PasswordToggle;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import ir.quavilin.peltetia.universe.user.callback.MessageCallback;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberFragment;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;
import ir.quavilin.peltetia.universe.user.login.GoogleLoginOperation;

import java.util.UUID;

public class RegisterFragment extends TargetFragment {
    public ScrollView scrollView;
    private IaTextInputLayout emailLayout;
    private IaTextInputLayout passwordLayout;
    private FrameLayout registerLayout;
    private FrameLayout googleLoginLayout;
    private IaTextInputLayout nameLayout;
    private ImageView starIcon;
    private RtlTextView errorMessageView;
    private RtlTextView backToLoginView;
    /**
     * Set only by EmailTextWatcher; it stays null until the e-mail field is first edited, and then
     * no branch of the click handler matches.
     */
    private RegisterMode registerMode;
    private RtlRelativeLayout passwordContainer;
    private RtlButton registerButton;
    private String emailFieldKey = "email";
    private String passwordFieldKey = "pass";
    private String usernameFieldKey = "username";
    /**
     * Written to the saved state as ERROR_PARAM and compared against the three field keys above
     * when the screen is restored.
     */
    private String errorParam = "";
    /**
     * Ids under which SignUpTask and RegisterWithNumberTask are started and later looked up by
     * restore(); they must stay the same across recreation.
     */
    private String registerKey;
    private String registerNumber;
    private String logTag = "RegisterFragment";
    /**
     * True while the next valid e-mail should trigger the automatic scroll; it is cleared after
     * one scroll and set again when the text stops being an e-mail.
     */
    private boolean autoScrollPending = true;
    private boolean scrolled = false;
    /**
     * Request code passed with the SMS-read permission check.
     */
    private int permissionRequestCode = 102;
    /**
     * Obtained from the activity's ViewModel store, so it is shared with the hosting activity
     * rather than owned by this fragment.
     */
    RequestPermissionViewModel permissionViewModel;

    private enum RegisterMode {
        WITH_EMAIL, WITH_NUMBER, NONE
    }


    public static RegisterFragment newInstance(Element element) {
        RegisterFragment fragment = new RegisterFragment();
        return TargetFragment.newInstance(fragment, element);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreState must run before ensureIds, so that saved ids are reused and fresh UUIDs are
        // made only on a first start.
        permissionViewModel = ViewModelProviders.of(getActivity()).get(RequestPermissionViewModel.class);

        restoreState(savedInstanceState);
        ensureIds();
    }

    /**
     * Reattaches new callbacks to tasks that are still known under the saved ids. Results of a
     * request sent before a rotation then reach this instance, not the destroyed one.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            registerKey = savedInstanceState.getString("KEY");
            SignUpTask signUpTask = SignUpTask.restore(registerKey);
            if (signUpTask != null) {
                signUpTask.setCallback(new RegistrationListener());
            }

            registerNumber = savedInstanceState.getString("REGISTER_NUMBER_KEY");
            RegisterWithNumberTask registerTask = RegisterWithNumberTask.restore(registerNumber);
            if (registerTask != null) {
                registerTask.setCallback(new RegisterCallback());
            }
        }
    }


    /**
     * Shows the saved message again and defers the field highlight to a later turn of the main
     * looper via Handler.post, after the current layout pass.
     */
    private void showSavedError(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            logUser(savedInstanceState.getString("ERROR_MESSAGE", ""));
            String errorParam = savedInstanceState.getString("ERROR_PARAM", "");
            new Handler().post(() -> highlightFieldForError(errorParam));
        }
    }

    /**
     * Any value other than the three field keys, including the empty string, highlights nothing.
     */
    private void highlightFieldForError(String errorParam) {
        if (errorParam.equals(emailFieldKey)) {
            setLayoutError(emailLayout, errorParam);
        } else if (errorParam.equals(passwordFieldKey)) {
            setLayoutError(passwordLayout, errorParam);
        } else if (errorParam.equals(usernameFieldKey)) {
            setLayoutError(nameLayout, errorParam);
        }
    }

    /**
     * Each id gets a random UUID only if restoreState found none, so every screen instance owns
     * distinct task ids.
     */
    private void ensureIds() {
        if (registerKey == null) {
            registerKey = UUID.randomUUID().toString();
        }
        if (registerNumber == null) {
            registerNumber = UUID.randomUUID().toString();
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_u, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Must run first: bindListeners and showSavedError use the view fields assigned in
        // updateCountClicked.
        updateCountClicked(view);
        bindListeners();
        showSavedError(savedInstanceState);
        readExtraData();
    }

    private void readExtraData() {
        Intent intent = getActivity().getIntent();
        RegisterLoginNetworkElement element;
        if (intent.hasExtra("ExtraData")) {
            Bundle bundle = intent.getExtras();
            element = bundle.getParcelable("ExtraData");

        } else if (getArguments().containsKey("ExtraData")) {
            element = getArguments().getParcelable("ExtraData");
        }
    }

    private void bindListeners() {
        registerLayout.setOnClickListener(new RegisterClickListener());
        googleLoginLayout.setOnClickListener(this::onGoogleLoginClick);
        backToLoginView.setOnClickListener(this::onBackToLoginClick);
    }

    /**
     * start google login operation
     * {@link GoogleLoginOperation}
     */
    private void onGoogleLoginClick(View view) {
        GoogleLoginOperation.start(new LoginResultCallback(getActivity()));
    }

    private void onBackToLoginClick(View view) {
        goBackOrOpenLogin();
    }

    /**
     * Inside IntroductionActivity the login page is opened on top. Anywhere else this fragment is
     * popped off the back stack first, so back from login does not return here.
     */
    private void goBackOrOpenLogin() {
        if (getActivity() instanceof IntroductionActivity) {
            openLoginPage();
        } else {
            getFragmentManager().popBackStack();
            openLoginPage();
        }
    }

    private void openLoginPage() {
        // Builds a login network element with the login atom and URL, the LOGIN_PAGE flag and a
        // localized title, then opens it with fade animations.
        NetworkElement targetElement = (NetworkElement) NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.loginAtom)
                .setUrl(AppConfig.getLoginUrl())
                .setFlags(Flags.builder().addFlag(ElementFlags.LOGIN_PAGE).build())
                .setTitle(getString(R.string.login)).build();
        new TargetFragmentRequest(targetElement, R.anim.fade_in_page, R.anim.fade_out_page).execute();
    }

    /**
     * Finds all views and attaches the text watchers and password toggle. The register button
     * starts disabled until EmailTextWatcher sees non-empty text.
     */
    private void updateCountClicked(View rootView) {
        backToLoginView = rootView.findViewById(R.id.tv_btnBackToLogin);
        registerLayout = rootView.findViewById(R.id.btn_register);
        googleLoginLayout = rootView.findViewById(R.id.btn_google_login);
        errorMessageView = rootView.findViewById(R.id.tv_error_msg);
        registerButton = rootView.findViewById(R.id.register_container);
        passwordContainer = rootView.findViewById(R.id.password_container);
        passwordLayout = rootView.findViewById(R.id.input_layout_password);
        emailLayout = rootView.findViewById(R.id.input_layout_email);
        starIcon = rootView.findViewById(R.id.star);
        scrollView = rootView.findViewById(R.id.scrollView);
        nameLayout = rootView.findViewById(R.id.input_layout_name);

        emailLayout.getEditText().addTextChangedListener(
                new EmailTextWatcher(emailLayout.getEditText()));

        nameLayout.getEditText().addTextChangedListener(new NameTextWatcher());

        new PasswordToggle(passwordLayout,
                (ImageView) rootView.findViewById(R.id.btn_toggle_password));

        registerButton.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 7345 closes this screen the same way a completed
        // registration does.
        if (requestCode == 7345 &&
                resultCode == Activity.RESULT_OK) {
            onPasswordChanged();
        }
    }

    /**
     * isEmpty is true only when all three fields are empty. For example, name "ali" with empty
     * e-mail and password gives the primary colour. Emptying all three fields also clears the
     * error line.
     */
    private void updateRegisterButtonState() {
        boolean isEmpty = passwordLayout.getEditText().getText().toString().length() == 0 &&
                nameLayout.getEditText().getText().toString().length() == 0 &&
                emailLayout.getEditText().getText().toString().length() == 0;

        registerButton.setBackgroundColor(!isEmpty ?
                getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.colorHint));

        if (isEmpty) {
            logUser("");
        }
    }

    /**
     * A null or empty text clears the message and hides the star icon; any other text shows both.
     */
    private void logUser(String text) {
        boolean hasText = text != null && text.length() > 0;

        this.errorMessageView.setText(!hasText ? "" : text);
        this.starIcon.setVisibility(!hasText ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideKeyboard(getActivity());
    }

    /**
     * Runs the SMS-read permission check with code 102; the lambda carries the number and name
     * into registerAfterPermission once the check reports back.
     */
    private void requestPermissionForRegister(String number, String name) {
        CommonUtils.checkPermissionAndCallback(getActivity(), permissionViewModel, Permissions.readSmsPermissions,
                permissionRequestCode,
                (permissions, grantResults) -> registerAfterPermission(number, name, permissions, grantResults));
    }

    private void registerAfterPermission(String number, String name, String[] permissions, int[] grantResults) {
        // If the helper already holds an in-progress number for this tag, the stored key and
        // remaining time reopen verification instead of sending a new registration.
        if (!EditPhoneNumberHelper.hasInProgressNumber(logTag, number)) {
            RegisterWithNumberTask.execute(registerNumber, name, number,
                    new RegisterCallback());
        } else {
            verifyPhoneNumber(EditPhoneNumberHelper.getVerificationKey(),
                    EditPhoneNumberHelper.getRemainTime(logTag));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four values are read back by restoreState and showSavedError in onCreate and
        // onContentViewCreated.
        outState.putString("ERROR_MESSAGE", errorMessageView.getText().toString());
        outState.putString("KEY", registerKey);
        outState.putString("REGISTER_NUMBER_KEY", registerNumber);
        outState.putString("ERROR_PARAM", errorParam);
    }


    /**
     * Receives RegisterWithNumberTask results. onFieldError passes its message and code to
     * verifyPhoneNumber, where they serve as the verification key and the seconds left.
     */
    class RegisterCallback {
        public void onFieldError(String errorMessage, int errorCode) {
            verifyPhoneNumber(errorMessage, errorCode);
        }

        public void onErrorMessage(String errorMessage, int errorCode) {
            onRegisterError(errorMessage, errorCode);
        }

        /**
         * The user is saved first so that isLoggedIn reflects it. A logged-in user leaves via
         * onPasswordChanged; otherwise the activity returns RESULT_OK. The toast is shown only
         * while still attached to a context.
         */
        public void onUserAuthenticated(IaUser iaUser) {
            IaUser.save(iaUser);
            if (IaUser.isLoggedIn()) {
                if (getActivity() != null) {
                    onPasswordChanged();
                }
            } else if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
            }
            if (getContext() != null) {
                CommonUtils.makeToastFromResId(getContext(), R.string.registerSucceed).show();
            }
        }
    }


    /**
     * Receives SignUpTask results for e-mail registration; success closes the screen directly,
     * with no verification step.
     */
    private class RegistrationListener implements SignUpTask.RegisterCallback {
        @Override
        public void onSuccess() {
            onPasswordChanged();
        }

        @Override
        public void onError(String errorMessage, int errorCode) {
            onRegisterError(errorMessage, errorCode);
        }
    }


    /**
     * Called by the verification fragment once the number is confirmed; verifyPhoneNumber
     * implements it to call onRegisterSucceeded.
     */
    public interface OnNumberVerifiedListener {
        void onVerified();
    }


    private class RegisterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Earlier messages and field errors are cleared on every click before any check.
            logUser("");
            clearErrors();
            final String username = nameLayout.getEditText().getText().toString();
            if (registerMode == RegisterMode.WITH_EMAIL) {

                final String email = emailLayout.getEditText().getText().toString();
                final String password =
                        passwordLayout.getEditText().getText().toString();

                boolean errorFound = false;

                final Context context = emailLayout.getEditText().getContext();

                Resources resources = context.getResources();

                // Both checks run before returning, so both fields can be flagged at once. The
                // message line keeps the later text: an invalid e-mail with username "abc" shows
                // the too-short username message.
                if (!com.peltetia.lib.smartutils.CommonUtils.isValidEmail(email)) {


                    logUser(resources.getString(R.string.errorInvalidEmail));

                    errorFound = true;
                    setLayoutError(emailLayout, emailFieldKey);
                }

                // Names shorter than four characters are rejected; "abcd" passes and "abc" fails.
                if (username.length() < 4) {
                    errorFound = true;
                    logUser(resources.getString(R.string.errorUsernameTooShort));
                    setLayoutError(nameLayout, usernameFieldKey);
                }

                if (errorFound) return;

                com.peltetia.lib.smartutils.CommonUtils
                        .hideKeyboard(context, emailLayout.getEditText());
                SignUpTask.execute(registerKey, email, username, password,
                        new RegistrationListener());

            } else if (registerMode == RegisterMode.WITH_NUMBER) {
                if (username.length() < 4) {
                    logUser(nameLayout.getEditText().getContext().getString(R.string.errorUsernameTooShort));
                    setLayoutError(nameLayout, usernameFieldKey);
                    return;
                }

                // In number mode the e-mail field holds the phone number, so its text is sent as
                // the number.
                requestPermissionForRegister(emailLayout.getEditText().getText().toString(),
                        username);
            } else if (registerMode == RegisterMode.NONE) {
                logUser(getContext().getResources().getString(R.string.enter_your_phone_number_or_email));
                setLayoutError(emailLayout, emailFieldKey);
            }
        }
    }

    /**
     * Stores the typed number and the key, with commit() writing them synchronously, and records
     * the countdown for this tag. It then opens the verification fragment, passing the current
     * name and the key.
     */
    private void verifyPhoneNumber(String messageText, int secondsRemain) {

        AppStorage.getEditor(getActivity())
                .putString("USER_MOBILE_NUMBER", emailLayout.getEditText().getText().toString()).commit();

        saveRegisterKey(messageText);
        EditPhoneNumberHelper.saveVerificationKey(messageText);
        EditPhoneNumberHelper.saveTime(logTag, secondsRemain);

        EditPhoneNumberHelper.openRegisterVerifyFragment(secondsRemain,
                EditPhoneNumberFragment.buildVerificationMessage(), new OnNumberVerifiedListener() {
                    @Override
                    public void onVerified() {
                        RegisterFragment.this.onRegisterSucceeded();
                    }
                }, nameLayout.getEditText().getText().toString(), messageText);
    }

    /**
     * Unlike onUserAuthenticated, a logged-in user closes the screen here only when the activity
     * is not the task root.
     */
    private void onRegisterSucceeded() {
        if (IaUser.isLoggedIn()) {
            if (getActivity() != null && !getActivity().isTaskRoot()) {
                onPasswordChanged();
            }
        } else if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        }
        if (getContext() != null) {
            CommonUtils.makeToastFromResId(getContext(), R.string.registerSucceed).show();
        }
    }

    /**
     * If the activity was not started for a result, a back press returns to the previous screen;
     * otherwise it reports RESULT_OK to the caller and finishes.
     */
    protected void onPasswordChanged() {
        if (getActivity() != null) {
            if (getActivity().getCallingActivity() == null) {
                getActivity().onBackPressed();
            } else {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    private void saveRegisterKey(String registerKey) {
        AppStorage.getEditor(getActivity()).putString("REGISTER_KEY", registerKey).commit();
    }

    private void showPasswordLayout() {
        // The password is cleared each time the container reappears, so a value typed before
        // switching to a phone number is not reused.
        passwordLayout.getEditText().setText("");
        UiConstants.fadeIn(passwordContainer, 500);
        passwordContainer.setVisibility(View.VISIBLE);
    }

    private void hidePasswordLayout() {
        passwordContainer.setVisibility(View.GONE);
    }

    private boolean isValidPhoneNumber(String number) {
        // The digits are passed through toEnglishDigits before matching Patterns.PHONE.
        return Patterns.PHONE
                .matcher(CommonUtils.toEnglishDigits(number)).matches();
    }

    private class EmailTextWatcher implements TextWatcher {
        private View view;

        private EmailTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // E-mail is tested first, so text that matches both patterns counts as e-mail. The
            // mode set here decides which branch RegisterClickListener takes.
            boolean validEmail = com.peltetia.lib.smartutils.CommonUtils.isValidEmail(s.toString());

            if (validEmail) {
                // Must come before showPasswordLayout: the scroll happens only while the password
                // container is still hidden.
                scrollToPasswordField();
                if (passwordContainer.getVisibility() != View.VISIBLE) {
                    showPasswordLayout();
                }
                registerMode = RegisterMode.WITH_EMAIL;
            } else if (isValidPhoneNumber(s.toString())) {
                hidePasswordLayout();
                registerMode = RegisterMode.WITH_NUMBER;
                autoScrollPending = true;
            } else {
                hidePasswordLayout();
                registerMode = RegisterMode.NONE;
                autoScrollPending = true;
            }

            // Enabling depends only on this field being non-empty, while updateRegisterButtonState
            // then sets only the colour.
            RegisterFragment.this.registerButton
                    .setEnabled(s.toString().length() > 0);

            updateRegisterButtonState();

        }
    }

    private void scrollToPasswordField() {
        // Scrolls by one and a half times the measured height of the name field, in integer
        // arithmetic: 101 px gives 151. It fires at most once until autoScrollPending is set
        // again.
        nameLayout.getEditText().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int passwordFieldMeasuredHeight =
                nameLayout.getEditText().getMeasuredHeight();
        if (!scrolled && autoScrollPending
                && (passwordContainer.getVisibility() != View.VISIBLE)) {

            scrolled = false;
            scrollView
                    .smoothScrollBy(0, 3 * passwordFieldMeasuredHeight / 2);
            autoScrollPending = false;
        }
    }

    /**
     * Changes to the name field only recolour the button; they never enable it.
     */
    private class NameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButtonState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setLayoutError(IaTextInputLayout textInputLayout, String param) {
        textInputLayout.showError();
    }

    /**
     * Also resets errorParam, so a later saved state carries no stale field key.
     */
    private void clearErrors() {
        nameLayout.hideError();
        passwordLayout.hideError();
        emailLayout.hideError();
        errorParam = "";
    }

    // maps the server's error code to the input field that gets highlighted
    private void onRegisterError(String errorMessage, int errorCode) {
        logUser(errorMessage);
        // Codes 442 and 463 both flag the e-mail field. Unlisted codes flag no field and only set
        // the message line again.
        switch (errorCode) {
            case 442:
                setLayoutError(emailLayout, emailFieldKey);
                break;
            case 445:
                setLayoutError(passwordLayout, passwordFieldKey);
                break;
            case 463:
                setLayoutError(emailLayout, emailFieldKey);
                break;
            case 443:
            case 446:
            case 478:
                setLayoutError(nameLayout, usernameFieldKey);
                break;
            default:
                logUser(errorMessage);
                break;
        }
    }

    /**
     * Keeps the activity that was current at click time. onOk returns RESULT_OK through a back
     * press; onMessage shows the text on this fragment's error line.
     */
    private class LoginResultCallback implements MessageCallback {
        Activity activity;

        public LoginResultCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onOk() {
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.onBackPressed();
            }
        }

        @Override
        public void onMessage(String message) {
            logUser(message);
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
