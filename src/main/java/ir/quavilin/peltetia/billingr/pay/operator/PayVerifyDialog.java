/*
 * Adapts the shared VerifyFragment to operator payment. An entered code goes to the static
 * OTPDialog.OtpListener instead of a verification call, and a resend request is reported to that
 * listener as a cancellation. startCountdown does not call the superclass; it only saves the
 * seconds through EditPhoneNumberHelper under dialogTag, where PaymentRequestOperatorOperation
 * reads them to resume an unfinished code step. shouldSaveTime stops onPause from saving once a
 * code or resend has been sent.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.toolbar.layout.ToolbarContainer;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.MASmsReceiver;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyFragment;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyMeta;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyPresenter;

public class PayVerifyDialog
        extends VerifyFragment<VerifyPresenter>
{
    VerifyListener verifyListener;
    /**
     * Static and shared by all instances; addMenuItems sets it. submitCode and requestResend call
     * it without a null check, so it must be set before either runs.
     */
    private static OTPDialog.OtpListener otpListener;
    /**
     * Preference key prefix shared with PaymentRequestOperatorOperation, which builds its stored
     * keys from it.
     */
    public static final String dialogTag;

    static
    {
        dialogTag = "ir.quavilin.peltetia.billingr.pay.operator.d";
    }

    public static PayVerifyDialog newInstance(Context context, int remainTime)
    {
        // remainTime becomes the meta's expire time, the starting point of the countdown.
        String hint = context.getResources().getString(R.string.enter_pay_verify_code);
        // the code goes to the operator payment (submitCode), so this page loads nothing: no url
        VerifyMeta meta = VerifyMeta.builder()
                .setAtom(UniverseAtoms.element)
                .setTitle(AppContext
                        .get().getResources().getString(R.string.verification_code))
                .setUrl("")
                .setMessage(hint)
                .setMode(VerifyMeta.Mode.IN_PROGRESS)
                .setExpireTime(remainTime).build();
        return TargetFragment.newInstance(new PayVerifyDialog(), meta);
    }

    private boolean shouldSaveTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PayVerifyDialog self = this;
        // The presenter is built lazily from expireTime, so a formatTime call made before that
        // decides the starting seconds.
        setPresenterFactory(() -> self.readMeta());
    }

    private VerifyPresenter readMeta()
    {
        // expireTime and getCurrentElement come from the superclass.
        return new VerifyPresenter<>(expireTime, getCurrentElement());
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateContentView(inflater, container, savedInstanceState);
        view.findViewById(R.id.mainLayVerify).setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public void requestResend()
    {
        otpListener.onOtpCancelled();
        // Stops onPause from overwriting the saved seconds while a new request starts.
        shouldSaveTime = false;
    }

    @Override
    protected void submitCode(String code, MASmsReceiver.SmsInfo error)
    {
        otpListener.onOtpSubmitted(code);
        // The SmsInfo argument is ignored; only the code is passed on.
        shouldSaveTime = false;
    }

    @Override
    protected String getVerificationNumber()
    {
        return dialogTag;
    }

    @Override
    protected String getPhoneNumber()
    {
        return "105";
    }

    @Override
    protected void requestVerificationCode()
    {
        // After the superclass step, verifyListener is notified; OTPDialog uses it to forward
        // onVerified and dismiss.
        super.requestVerificationCode();
        if (verifyListener != null)
        {
            verifyListener.onVerified();
        }
    }

    @Override
    public void startCountdown(int expire)
    {
        // For example, a pause with 45 seconds left stores 45 under dialogTag.
        EditPhoneNumberHelper.saveTime(dialogTag, expire);
    }

    public PayVerifyDialog addMenuItems(OTPDialog.OtpListener otpListener)
    {
        PayVerifyDialog.otpListener = otpListener;
        return this;
    }

    public void formatTime(int time)
    {
        // Before the presenter exists the seconds are kept for readMeta; afterwards the running
        // timer is restarted with them.
        if (getPresenter() == null)
        {
            this.expireTime = time;
        }
        else
        {
            getPresenter().restartTimer(time);
        }
    }

    @Override
    public void onPause()
    {
        // Saves the remaining seconds on pause unless a code or resend is already under way.
        // getPresenter() must not be null here.
        if (shouldSaveTime) startCountdown(getPresenter().getRemainingSeconds());
        super.onPause();
    }

    public void setVerifyListener(VerifyListener verifyListener)
    {
        this.verifyListener = verifyListener;
    }

    @Override
    protected ToolbarContainer provideToolbar(LayoutInflater inflater, ViewGroup container)
    {
        // No toolbar is provided for this embedded page.
        return null;
    }

    public interface VerifyListener
    {
        void onVerified();
    }
}
