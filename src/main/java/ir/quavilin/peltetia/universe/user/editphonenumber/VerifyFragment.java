/*
 * Base screen for confirming a phone number with a one-time code, which the user types or which is
 * filled in from an incoming SMS. onCreate reads the expiry and request key from the VerifyMeta
 * element. onContentViewCreated binds the views, wires the submit, resend, new-number and
 * keyboard-done actions, and registers an SMS listener under a per-instance UUID when SMS
 * permissions are granted. Typed codes and codes taken from an SMS both end in the abstract
 * submitCode, and a null SmsInfo marks manual entry. Countdown ticks arrive through updateTimer,
 * which shows the retry button at zero; subclasses supply the phone number, submission, countdown
 * start and resend request.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.toolbar.ToolbarItem;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.MASmsReceiver;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.MenuItemIcon;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.presenter.PresenterFragment;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VerifyFragment<T extends VerifyPresenter> extends PresenterFragment<T>
{
    /**
     * Built once, when the class is initialised, from the universe base URL and the verify-number
     * API path.
     */
    public static final String basePath = UniverseAtoms.getBaseUrl() + AppConfig.verifyNumberApi().url;
    private static String LOG_TAG = "VerifyFragment ";
    protected RtlTextView retryButton;
    protected int expireTime;
    protected String requestId;
    protected IaTextInputLayout verificationCodeInput;
    protected RtlTextView timerView;
    protected RtlTextView newNumberButton;
    private RtlTextView titleView;
    private RtlTextView errorView;
    private ImageView headerImageView;
    private boolean headerHidden = false;
    /**
     * Key for this fragment's SMS listener, created in onCreate and removed in onDestroy, so it
     * outlives view recreation while the fragment exists.
     */
    private String requestUuid;

    @Override
    protected ToolbarItem createSearchItem() {return getToolbarElement();}

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The UUID must exist before any listener is registered, since startOtpSmsListening and
        // onDestroy both key on it.
        requestUuid = UUID.randomUUID().toString();
        // element() must be a VerifyMeta here or the cast throws; expireTime and requestId are set
        // before any view exists.
        readMeta();
        setHasOptionsMenu(true);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState)
    {
        super.onContentViewCreated(contentView, savedInstanceState);
        // bindViews runs first because the calls after it use retryButton, verificationCodeInput
        // and titleView, which would still be null.
        bindViews(contentView);
        updateCountClicked(contentView);
        setupEditorAction();
        titleView.setText(((VerifyMeta) element()).getMessage());
        // Listening starts here only if the read-SMS permissions are already granted; otherwise
        // onRequestPermissionsResult can start it later.
        if (CommonUtils.arePermissionsGranted(Permissions.readSmsPermissions))
        {
            startOtpSmsListening();
        }
    }

    protected void startOtpSmsListening()
    {
        Log.d(LOG_TAG, "readOtpSms");
        MASmsReceiver.addListener(requestUuid, this::onSmsReceived);
    }

    private void onSmsReceived(String message, MASmsReceiver.SmsInfo ph)
    {
        Log.d(LOG_TAG, "onMessage() called with: ph = [" + ph + "]");
        handleOtp(message, ph);
    }

    private void handleOtp(String msg, MASmsReceiver.SmsInfo ph)
    {
        Log.d(LOG_TAG, "onOtp() called with: ph = [" + ph.toString() + "]");
        // Ignores messages whose type does not equal getPhoneNumber(), and any message that
        // arrives after onDestroyView has nulled the input.
        if (ph.type.equals(getPhoneNumber()) && verificationCodeInput != null)
        {
            try
            {
                String otp = extractOtp(msg, ph);
                if (otp != null)
                {
                    // The code is shown in the field before it is submitted, so the user sees what
                    // was sent.
                    setCodeText(otp, ph);
                    verifyOtp(otp, ph);
                }
            }
            catch (StringIndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
        }
    }

    // the first match with the expected length is taken as the code
    public static String extractOtp(String msg, MASmsReceiver.SmsInfo ph)
    {
        // The prefix is compiled as a regular expression on each call, and every match is tested,
        // not just the first. Example: with prefix \d+ and length 5, the message "Ref 99 code
        // 48213" yields "99" (skipped), then "48213" (returned); if no match has that length, null
        // is returned.
        Pattern p = Pattern.compile(ph.prefix);
        Matcher m = p.matcher(msg);
        while (m.find())
        {
            String otp = m.group();
            if (otp.length() == ph.length)
            {
                return otp;
            }
        }
        return null;
    }

    private void verifyOtp(String otp, MASmsReceiver.SmsInfo smsInfo)
    {
        submitCode(otp, smsInfo);
    }

    protected String getEnteredCode()
    {
        return verificationCodeInput.getEditText().getText().toString();
    }

    protected void setCodeText(String otp, MASmsReceiver.SmsInfo ph)
    {
        verificationCodeInput.getEditText().setText(otp);
        // Moves the cursor after the last character of the filled-in code.
        verificationCodeInput.getEditText().setSelection(otp.length());
    }

    protected abstract void submitCode(String code, MASmsReceiver.SmsInfo ph);

    protected void setupEditorAction()
    {
        verificationCodeInput.getEditText().setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the Done action submits; returning false lets the keyboard's default handling of
        // the action still run.
        if (actionId == EditorInfo.IME_ACTION_DONE)
            verifyOtp(getEnteredCode(), null);
        return false;
    }

    protected void updateCountClicked(View v)
    {
        // The send button submits the typed code; retryButton must already be bound by bindViews.
        v.findViewById(R.id.btn_sendVerificationCode).setOnClickListener(new
                SubmitClickListener());
        retryButton.setOnClickListener(new ResendClickListener());
    }

    protected MenuItemIcon getToolbarElement() {return null;}

    protected boolean isRefreshable() {return false;}

    protected void bindViews(View contentView)
    {
        verificationCodeInput = contentView.findViewById(R.id.il_verificationCode);
        retryButton = contentView.findViewById(R.id.tv_btnRetry);
        timerView = contentView.findViewById(R.id.tv_time);
        titleView = contentView.findViewById(R.id.tv_title);
        errorView = contentView.findViewById(R.id.tv_error);
        newNumberButton = contentView.findViewById(R.id.tv_btnNewNumber);
        newNumberButton.setVisibility(View.VISIBLE);
        newNumberButton.setOnClickListener(this::onNewNumberClicked);
        headerImageView = contentView.findViewById(R.id.iv_header);
        // Applies a hideHeader call that arrived before the views existed.
        if (headerHidden)
        {
            headerImageView.setVisibility(View.GONE);
        }
    }

    protected abstract String getPhoneNumber();

    private void onNewNumberClicked(View v)
    {
        requestVerificationCode();
    }

    protected void requestVerificationCode() {EditPhoneNumberHelper.resetTime(getVerificationNumber());}

    protected abstract String getVerificationNumber();


    public abstract void startCountdown(int sec);

    public abstract void requestResend();

    private class ResendClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Retry and error stay hidden until the next timeout, when updateTimer shows retry
            // again at zero.
            retryButton.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            requestResend();
            resetVerificationState();
        }
    }

    private class SubmitClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            verifyOtp(getEnteredCode(), null);
            errorView.setVisibility(View.GONE);
        }
    }

    public void updateTimer(int sec)
    {
        String time = formatTime(sec);
        timerView.setText(time);
        // At zero the text is set to 00:00 directly and retry becomes available.
        if (sec == 0)
        {
            timerView.setText(String.format("00:00"));
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    private void readMeta()
    {
        VerifyMeta meta = (VerifyMeta) element();
        expireTime = meta.getExpireTime();
        requestId = meta.getKey();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        resetVerificationState();

        // Nulling the input makes handleOtp drop SMS codes that arrive while no view exists.
        verificationCodeInput = null;
    }

    public void saveExpireTimeAndStart(int t)
    {
        VerifyDialog.logEvent("VERIFY");
        // commit writes the value synchronously, before the countdown starts.
        AppStorage.getEditor(getActivity()).putInt("MAIN_EXPIRE_TIME", t).commit();
        startCountdown(t);
    }

    private String formatTime(int time)
    {
        // Splits the seconds into minutes and seconds, padding the seconds below 10 with a zero.
        // For example, 125 gives min 2 and sec 5, so "02:05", and 70 gives "01:10".
        int sec = time % 60;
        int min = time / 60;
        if (sec >= 10)
            return "0" + min + ":" + sec;
        else return "0" + min + ":0" + sec;
    }

    public void resetVerificationState() {CommonUtils.hideKeyboard(getActivity());}

    public void showErrorWithExpireTime(String error, int errorWaitTime)
    {
        logUser(error);
        // The wait time replaces expireTime and restarts the presenter's timer, which drives
        // updateTimer again.
        expireTime = errorWaitTime;
        getPresenter().restartTimer(errorWaitTime);
    }

    public void logUser(String error)
    {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
    }

    public void hideHeader()
    {
        // Before bindViews the view is null, so the request is stored and applied in bindViews.
        if (headerImageView != null)
            headerImageView.setVisibility(View.GONE);
        else
            headerHidden = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing the listener by the same UUID stops SMS callbacks into this fragment once it is
        // destroyed.
        MASmsReceiver.removeListener(requestUuid);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // result of the SMS permission request
        if (requestCode == 323)
        {
            // Every entry must be granted; an empty result array leaves granted true and still
            // starts listening.
            boolean granted = true;
            for (int result : grantResults)
                if (result != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            if (granted)
                startOtpSmsListening();
        }
    }
}
