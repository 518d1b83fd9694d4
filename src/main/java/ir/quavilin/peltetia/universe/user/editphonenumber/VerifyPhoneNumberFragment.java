/*
 * A verification-code screen on top of VerifyFragment, used for number login, registration and
 * adding a number. The mode comes from the arguments and is passed to VerifyPhoneNumberPresenter.
 * Codes and resend requests use the number stored under USER_MOBILE_NUMBER, and the presenter
 * reports back through the success and report methods. Each success method pops the "VERIFY"
 * dialog and clears verification state. It then navigates away and resets the timer with
 * EditPhoneNumberHelper.resetTime under the key from getVerificationNumber.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.MASmsReceiver;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import ir.quavilin.peltetia.universe.user.login.LoginFragment;
import ir.quavilin.peltetia.universe.user.profile.ProfilePresenter;
import ir.quavilin.peltetia.universe.user.register.RegisterFragment;

public class VerifyPhoneNumberFragment extends VerifyFragment<VerifyPhoneNumberPresenter> {
    public static final String verifyUrl = UniverseAtoms.objectAtom103.getId() + AppConfig.getVerifyNumberApi().url;
    private static String TAG = "VerifyPhoneNumberFragment ";
    public VerifyMode verifyMode;
    /**
     * The bundle key that keeps the remaining seconds across recreation.
     */
    protected String expireTimeKey = "expireTime";
    private RegisterFragment.OnNumberVerifiedListener registerListener;
    private LoginFragment.LoginListener loginListener;
    private String userName, registerKey;

    public static VerifyPhoneNumberFragment newInstance(Element element) {
        return TargetFragment.newInstance(new VerifyPhoneNumberFragment(), element);
    }

    public void setRegisterListener(RegisterFragment.OnNumberVerifiedListener listener) {
        registerListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        if (savedInstanceState != null) {
            // Restores the base class's expireTime and cancels any presenter timer still running.
            // The null check is needed because the presenter may not exist yet.
            expireTime = savedInstanceState.getInt(expireTimeKey);
            if (getPresenter() != null) getPresenter().cancelTimer();
        }

        // The element must be a VerifyMeta for the presenter cast.
        setPresenterFactory(this::createPresenter);
    }

    private VerifyPhoneNumberPresenter createPresenter() {
        return new VerifyPhoneNumberPresenter((VerifyMeta) element());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

    }

    @Override
    protected String getPhoneNumber() {
        // Returns "104" when a user is logged in and "103" otherwise.
        return IaUser.isLoggedIn() ? "104" : "103";
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's remaining seconds so onCreate can restore them.
        if (getPresenter() != null)
            outState.putInt(expireTimeKey, getPresenter().getRemainingSeconds());
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // newNumberButton comes from the base class and is shown only if it exists.
        if (newNumberButton != null) {
            newNumberButton.setVisibility(View.VISIBLE);
        }
        // Runs after super so the presenter can receive the mode.
        readArguments();


    }

    private void readArguments() {
        // IS_LOGIN is checked first, so if both flags are present LOGIN wins. Missing registration
        // extras become "".
        if (getArguments().containsKey("IS_LOGIN"))
            verifyMode = VerifyMode.LOGIN;
        else if (getArguments().containsKey("IS_REGISTER")) {
            verifyMode = VerifyMode.REGISTER;
            userName = getArguments().containsKey("USER_NAME") ? getArguments().getString("USER_NAME") : "";
            registerKey = getArguments().containsKey("REGISTER_KEY") ? getArguments().getString("REGISTER_KEY") : "";
            getPresenter().setRegistrationData(userName, registerKey);

        } else
            verifyMode = VerifyMode.NONE;
        // The presenter receives the mode on every path, including NONE.
        getPresenter().setMode(verifyMode);
    }


    @Override
    protected String getVerificationNumber() {
        // Only REGISTER has its own timer key. LOGIN and NONE share "", the key
        // EditPhoneNumberFragment uses.
        switch (verifyMode) {
            case LOGIN:
                return "";
            case REGISTER:
                return "RegisterFragment";
            case NONE:
                return "";
            default:
                return "";
        }
    }

    @Override
    public void requestVerificationCode() {
        super.requestVerificationCode();
        // Logged-out users just leave this screen. Logged-in users also drop the edit screen and
        // record the added number.
        if (!IaUser.isLoggedIn()) {
            getFragmentManager().popBackStack();
        } else {
            popEditFragment();
            reportShown();
        }
    }

    private void reportShown() {
        EditPhoneNumberHelper.addPhoneNumber();
    }


    public void onVerificationSuccess(ElementWrapper<TextElement.Basic> e) {
        VerifyDialog.logEvent("VERIFY");

        CommonUtils.makeToastFromResId(getContext(), R.string.verification_success_message).show();
        // Stores the number before the profile cache reset, so the reload sees it.
        trackUserNumber();
        // Profile cache is cleared so the profile reloads with the new number.
        ProfilePresenter.resetCache();
        popEditFragment();
        resetVerificationState();
        EditPhoneNumberHelper.resetTime(getVerificationNumber());
        Answers.getInstance().logCustom(new CustomEvent("AddEditRemoveNumber")
                .putCustomAttribute("Type", "Add")
                .putCustomAttribute("Success", "true"));
    }

    public void onLoginSuccess(IaUser user) {
        VerifyDialog.logEvent("VERIFY");

        resetVerificationState();
        IaUser.setCurrent(user);
        // Leaves the flow only after the new user is set and before the listener is told.
        readMeta();
        if (loginListener != null)
            loginListener.onLoggedIn();
        CommonUtils.makeToastFromResId(getContext(), R.string.loggedIn).show();
        EditPhoneNumberHelper.resetTime(getVerificationNumber());
    }


    @Override
    public void saveExpireTimeAndStart(int expiresIn) {
        super.saveExpireTimeAndStart(expiresIn);
        // Restarts the presenter timer with the new expiry and logs a successful retry.
        getPresenter().restartTimer(expiresIn);
        Answers.getInstance().logCustom(new CustomEvent("AddEditRemoveNumber")
                .putCustomAttribute("Type", "Retry")
                .putCustomAttribute("Success", "true"));
    }

    @Override
    public void requestResend() {
        // Resends for the stored number, or for "" if none is stored.
        String userNumber = AppStorage.getPreferences(getActivity()).getString("USER_MOBILE_NUMBER", "");
        getPresenter().requestVerificationCode(userNumber);
    }

    @Override
    public void startCountdown(final int expiresIn) {
        // Only stores the timing under this mode's key; this override draws no countdown.
        EditPhoneNumberHelper.saveTime(getVerificationNumber(), expiresIn);
    }


    private void trackUserNumber() {
        String userMobileNumber = AppStorage.getPreferences(getActivity()).getString("USER_MOBILE_NUMBER", "");
        EditPhoneNumberHelper.updatePhoneNumberInLocalStorage(userMobileNumber);

        Log.i("Mobile_Number_IaUser", IaUser.getCurrent().getPhoneNumber().toString());

    }

    public void readMeta() {
        // Inside IntroductionActivity the activity navigates away. Elsewhere two back-stack
        // entries are popped, and IllegalStateException, which FragmentManager throws after state
        // is saved, is caught.
        if (getActivity() instanceof IntroductionActivity) {
            ((IntroductionActivity) getActivity()).navigateAway();
        } else if (getFragmentManager() != null) {
            Log.d(TAG, "goBackToHome: popBackStack2");
            try {
                getFragmentManager().popBackStack();
                getFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    public void popEditFragment() {
        try {
            getFragmentManager().popBackStack();
            // popBackStack is asynchronous, so the tag lookup still sees the stack as it was
            // before this call. The second pop happens only when the edit screen is on that stack.
            if (getFragmentManager().findFragmentByTag(EditPhoneNumberFragment.editUrl) != null)
                getFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void onRegisterSuccess(IaUser user) {
        VerifyDialog.logEvent("VERIFY");

        resetVerificationState();
        IaUser.setCurrent(user);
        // When shouldReturnHome is true, the listener runs before navigating away. Otherwise it
        // runs after this screen is popped.
        if (UserPolicy.shouldReturnHome()) {
            if (registerListener != null)
                registerListener.onVerified();
            readMeta();

        } else {
            getFragmentManager().popBackStack();
            if (registerListener != null)
                registerListener.onVerified();
        }
        EditPhoneNumberHelper.resetTime(getVerificationNumber());
    }

    public void reportVerifyError(String message, boolean isForLogin) {
        // Null or empty messages are ignored: no dialog message is shown and nothing is logged.
        if (message != null && message.length() > 0) {
            VerifyDialog.showMessage("VERIFY", message);
            if (isForLogin)
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("NumberLogin")
                        .putSuccess(false)
                        .putCustomAttribute("ErrorMessage", "Number Verification : " + message));
            else
                Answers.getInstance().logCustom(new CustomEvent("AddEditRemoveNumber")
                        .putCustomAttribute("Type", "Add")
                        .putCustomAttribute("Success", "false")
                        .putCustomAttribute("ErrorMessage", message));
        }
    }


    public void reportRegisterError(String message) {
        if (message != null && message.length() > 0) {
            VerifyDialog.showMessage("VERIFY", message);
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("NumberRegister")
                    .putSuccess(false)
                    .putCustomAttribute("ErrorMessage", "Number Verification : " + message));
        }
    }


    @Override
    public void submitCode(String verificationCode, MASmsReceiver.SmsInfo sender) {
        // Uses the number saved by EditPhoneNumberFragment, or "" if none is stored.
        String userNumber = AppStorage.getPreferences(getActivity()).getString("USER_MOBILE_NUMBER", "");

        // requestId (the verification key) comes from the base class; the sender info is not used.
        getPresenter().sendVerification(verificationCode, userNumber, requestId);
    }

    public void setLoginListener(LoginFragment.LoginListener listener) {
        loginListener = listener;
    }

    public enum VerifyMode {
        REGISTER, LOGIN, NONE
    }
}
