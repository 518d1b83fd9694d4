/*
 * Hosts a PayVerifyDialog in a child fragment slot and shows a loading view until showOtp switches
 * to the code input; hideOtp switches back. Calls to showOtp or hideOtp made before onCreateView
 * are queued in pendingActions and replayed there. otpShown and the remaining seconds are saved,
 * so a recreated dialog reopens in the same state. The fragment needs the "cdf_arg_tag" argument,
 * which is the key of the OperatorOperation released when the dialog is cancelled or dismissed. A
 * verified event from the child goes to the listener from setOtpListener, and the dialog then
 * dismisses itself.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyFragment;

import java.util.ArrayList;
import java.util.List;

public class OTPDialog extends android.support.v4.app.DialogFragment
{
    private PayVerifyDialog otpFragment;
    private String cdfTag;
    static private String logTag = "OTPDialog ";
    /**
     * Actions queued while rootView is still null; onCreateView runs them in insertion order.
     */
    List<Runnable> pendingActions = new ArrayList<>();
    View rootView;
    boolean otpShown = false;
    /**
     * Seconds left on the code countdown. It is restored from saved state or set by a deferred
     * showOtp, and it is passed to PayVerifyDialog.newInstance.
     */
    private int remainTime;


    public static OTPDialog newInstance(String tag)
    {
        // The fragment is tagged and placed before it is returned, so a caller's setOtpListener
        // acts on a fragment that is already added.
        OTPDialog otpFragment = LoadingDialog.withTag(new OTPDialog(), tag);
        Log.d(logTag, "instances: OTPDialog=" + otpFragment);
        new ReplaceCommand(otpFragment, tag).execute();

        return otpFragment;

    }


    public static OTPDialog find(String tag)
    {
        // The cast throws ClassCastException if a fragment of another type is registered under the
        // tag.
        return (OTPDialog) ReplaceCommand.findFragment(tag);
    }

    public static void dismissAll(String tag)
    {
        ReplaceCommand.popTo(tag);

    }


    @Override
    public void onStart()
    {
        super.onStart();
        // getDialog() is null when the DialogFragment is used as an embedded fragment, and there
        // is then no window to size.
        if (getDialog() == null) {
            return;
        }

        // Full screen width, with the height following the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showInfo(String message)
    {
        // getString and the builder need an attached activity; when detached the message is
        // skipped and this dialog is not dismissed.
        if(getActivity()!= null)
        showDialog(message, getString(R.string.ok));

    }

    /**
     * The message dialog is a separate MaterialDialog on the activity, so it stays up after this
     * dialog dismisses itself below. A failure while building it is only printed, and dismiss
     * still runs, which leads through onDismiss to the operation release.
     */
    private void showDialog(String message, String buttonText)
    {
        Log.d(logTag, "showMessage() called with: message = [" + message +
                "], okMessage = [" + buttonText + "]");
        try
        {
            Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
            new MaterialDialog.Builder(getActivity())
                    .positiveText(buttonText)
                    .content(message)
                    .typeface(typeface, typeface).build().show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        dismiss();
    }

    public void showOtpError(String error)
    {
        // Needs otpFragment, which is created only in onCreateView.
        otpFragment.logUser(error);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Absent keys give false and 0.
            otpShown = savedInstanceState.getBoolean("showOtp");
            remainTime = savedInstanceState.getInt("time");
        }

        Bundle arguments = getArguments();
        // A missing tag makes creation fail at once, because the cancel handling needs cdfTag.
        if (arguments == null || !arguments.containsKey("cdf_arg_tag"))
        {
            throw new RuntimeException("dialog fragment must contain argument tag bundle=" + arguments);
        }
        cdfTag = arguments.getString("cdf_arg_tag");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showOtp", otpShown);
        // "time" is written only when the child has a presenter; otherwise a restore reads 0.
        if (otpFragment != null && otpFragment.getPresenter() != null)
            outState.putInt("time", otpFragment.getPresenter().getRemainingSeconds());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.billing_otp, container, false);
        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Each view creation makes a new child with the current remainTime, and that child
        // replaces any earlier one in otp_lay.
        otpFragment = PayVerifyDialog.newInstance(getContext(), remainTime);
        otpFragment.setVerifyListener(new OtpListenerAdapter());
        otpFragment.hideHeader();
        getChildFragmentManager().beginTransaction().replace
                (R.id.otp_lay, otpFragment).commit();
        // The base visibility follows otpShown, and queued actions run afterwards, so a queued
        // show or hide wins.
        if (!otpShown)
        {
            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
        else
        {
            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
            rootView.findViewById(R.id.otp_lay).setVisibility(View.VISIBLE);
        }
        // Runs only now because ShowOtpRunnable needs both rootView and otpFragment to exist.
        for (int i = 0; i < pendingActions.size(); i++)
        {
            pendingActions.get(i).run();
        }

        Log.d(logTag, "onCreateView: done");
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // A user cancel reaches onCancel from the framework and again through here, so release may
        // be called more than once.
        onCancel(null);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);

        OperatorOperation operation = OperatorOperation.get(cdfTag);
        if (operation != null)
        {
            operation.release();
        }
    }


    /**
     * Captures the time and listener of a showOtp call, so a deferred run uses those values.
     */
    class ShowOtpRunnable implements Runnable
    {
        private int remainTime;
        private OtpListener listener;

        ShowOtpRunnable(int remainTime, OtpListener listener)
        {

            this.remainTime = remainTime;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            Log.d(logTag, "run: ShowOtpRunnable remainTime=" + remainTime);
            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
            rootView.findViewById(R.id.otp_lay).setVisibility(View.VISIBLE);
            // Sets PayVerifyDialog's static listener, which receives submitted codes and resend
            // requests.
            otpFragment.addMenuItems(listener);
            // Sets the child's starting seconds, or restarts its timer when the presenter already
            // exists.
            otpFragment.formatTime(remainTime);
        }
    }

    class HideOtpRunnable implements Runnable
    {
        @Override
        public void run()
        {
            Log.d(logTag, "run: ShowOtpRunnable remainTime=" + remainTime);
            rootView.findViewById(R.id.otp_lay).setVisibility(View.GONE);
            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
    }

    /**
     * shows the otp input now, or once the view is created
     */
    public void showOtp(OtpListener listener, int remainingTime)
    {
        // Set before any deferred run so that a state save taken before onCreateView still records
        // the input as shown.
        otpShown = true;
        if (rootView == null)
        {
            // Also kept in remainTime so the child created in onCreateView starts from this
            // countdown.
            this.remainTime = remainingTime;
            pendingActions.add(new ShowOtpRunnable(remainingTime, listener));
        }
        else
        {
            new ShowOtpRunnable(remainingTime, listener).run();
        }
    }

    public void hideOtp()
    {
        otpShown = false;
        if (rootView == null)
        {
            pendingActions.add(new HideOtpRunnable());
        }
        else
        {
            new HideOtpRunnable().run();
        }
    }

    public void submitOtp(String message)
    {
        // a code that did not come from an SMS carries no SmsInfo
        otpFragment.submitCode(message, null);
    }


    /**
     * onOtpSubmitted receives the entered code; onOtpCancelled is raised by a resend request in
     * PayVerifyDialog.
     */
    public interface OtpListener
    {
        void onOtpSubmitted(String otpCode);

        void onOtpCancelled();
    }

    /**
     * Set through setOtpListener; may stay null.
     */
    PayVerifyDialog.VerifyListener otpListener;

    public void setOtpListener(PayVerifyDialog.VerifyListener listener)
    {
        otpListener = listener;
    }

    class OtpListenerAdapter implements PayVerifyDialog.VerifyListener
    {

        @Override
        public void onVerified()
        {
            // Without a listener the verified event is dropped and the dialog stays open.
            if (otpListener != null)
            {
                otpListener.onVerified();
                dismiss();
            }
        }
    }

}
