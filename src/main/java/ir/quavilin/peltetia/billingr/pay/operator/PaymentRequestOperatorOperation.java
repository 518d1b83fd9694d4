/*
 * Drives an operator payment. It sends a GatewayRequest through Sword and then, depending on the
 * response, asks for a code, buys directly, or asks for another mobile number, until
 * PayOperatorOperation completes or fails. An OTPDialog registered under getKey() holds the UI:
 * requestOtp shows the code input in it, messages go to it, and finishOperation dismisses it
 * before releasing and unregistering. Preferences prefixed with PayVerifyDialog.dialogTag store
 * the request values, the server-given number and the remaining seconds. onLoad uses them to
 * resume a pending code step instead of sending a new request when the same values come back. A
 * successful purchase may run a follow-up PayOperation before the PurchaseResponseListener gets a
 * result.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.billing.model.GatewayRequest;
import ir.quavilin.peltetia.billing.model.GatewaysData;
import ir.quavilin.peltetia.billingr.pay.PayOperation;
import ir.quavilin.peltetia.billingr.pay.PayResultModel;
import ir.quavilin.peltetia.billingr.pay.gateway.direct.ChooseGatewaysFragmentPay;
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;

import java.util.UUID;

/**
 * calls payment request and continues to interact with user to get otp, new
 * number and etc until successfully purchased
 */

public class PaymentRequestOperatorOperation extends SwordRegistryItem
{

    public static String tag = "PaymentRequestOperatorOperation";
    private GatewayRequest paymentRequest;
    private PurchaseOperation.PurchaseResponseListener purchaseListener;
    PayOperation paymentResultHandler;
    /**
     * Key suffixes after dialogTag. savePreferences writes the request's getPhone value under
     * packageNameKey and its token under mobileNumberKey, and the match checks read them back.
     */
    private final String mobileNumberKey = "mobileNumber";
    private final String packageNameKey = "packageName";
    /**
     * Handed to each OTPDialog as its verified listener.
     */
    PayVerifyDialog.VerifyListener completionListener;

    @Override
    public void onSuccess(Object resultObject)
    {
        // Sword delivers a PaymentResponse, the class createLoader asks it to parse.
        handleResult((PaymentResponse) resultObject);
    }

    @Override
    protected void onLoad()
    {

        // The OTPDialog is created first, in its loading state, so later steps find it by
        // getKey(). It is created again on every onLoad, including reruns after a resend or a new
        // number.
        OTPDialog.newInstance(getKey())
                .setOtpListener(completionListener);
        // Resumes when a countdown is still in progress and the request matches the stored values:
        // the saved number and seconds are reused and no request is sent. For example, a null
        // token with nothing stored and the same getPhone value resumes.
        if (EditPhoneNumberHelper.hasInProgressNumber(PayVerifyDialog.dialogTag) &&
                isAlreadyVerified())
        {
            String savedNumber = AppStorage.getPreferences(AppContext.get()).getString(PayVerifyDialog.dialogTag +
                    "pon", null);
            int time = EditPhoneNumberHelper.getRemainTime(PayVerifyDialog.dialogTag);
            requestOtp(savedNumber, time,
                    paymentRequest.getProductType());
        }
        else
        {
            // Otherwise the superclass load runs, and the current values are stored for the next
            // comparison.
            super.onLoad();
            savePreferences();
        }
    }

    private void savePreferences()
    {
        AppStorage.getEditor(AppContext.get())
                .putString(PayVerifyDialog.dialogTag + packageNameKey, paymentRequest
                        .getPhone()).commit();
        AppStorage.getEditor(AppContext.get())
                .putString(PayVerifyDialog.dialogTag + mobileNumberKey, paymentRequest
                        .getToken()).commit();

    }

    private boolean isAlreadyVerified()
    {
        return (matchesStoredPackage() && matchesStoredNumber());
    }

    private boolean matchesStoredNumber()
    {
        // For example, token "X" with nothing stored still matches when the logged-in user's phone
        // text is "X". The third case casts the phone element to TextElement.Basic.
        return
//        no stored && no token
                (paymentRequest.getToken() == null &&
                        AppStorage.getPreferences(AppContext.get()).getString(PayVerifyDialog.dialogTag + mobileNumberKey,
                                null) == null) ||
//        both token and stored not null and equals
                (paymentRequest.getToken() != null &&
                        AppStorage.getPreferences(AppContext.get()).getString(PayVerifyDialog.dialogTag + mobileNumberKey,
                                null) != null &&
                        paymentRequest.getToken()
                                .equals(AppStorage.getPreferences(AppContext.get())
                                        .getString(PayVerifyDialog.dialogTag +
                                                mobileNumberKey, null))) ||
//        or user is logged in and token equals user phone
                (paymentRequest.getToken() != null &&
                        IaUser.isLoggedIn() &&
                        paymentRequest.getToken()
                                .equals(((TextElement.Basic) IaUser.getCurrent().getPhoneNumber().getElement()).getText()));
    }

    private boolean matchesStoredPackage()
    {
        // getPhone() must not be null; a missing stored value never equals it, so the result is
        // false.
        return paymentRequest.getPhone().equals(AppStorage.getPreferences(AppContext.get()).getString(PayVerifyDialog
                .dialogTag + packageNameKey, null));
    }


    public static void start(GatewayRequest paymentRequest,
                             PurchaseOperation.PurchaseResponseListener purchaseListener,
                             PayOperation paymentResultHandler,
                             PayVerifyDialog.VerifyListener completionListener)
    {
        new PaymentRequestOperatorOperation(paymentRequest,
                purchaseListener,
                paymentResultHandler,
                completionListener).load();
    }

    public PaymentRequestOperatorOperation(GatewayRequest paymentRequest,
                                           PurchaseOperation.PurchaseResponseListener purchaseListener,
                                           PayOperation paymentResultHandler,
                                           PayVerifyDialog.VerifyListener completionListener)
    {
        // A fresh random UUID string per operation keeps each payment's dialogs and registry entry
        // apart.
        super(UUID.randomUUID().toString());
        this.paymentRequest = paymentRequest;
        this.purchaseListener = purchaseListener;
        this.paymentResultHandler = paymentResultHandler;
        this.completionListener = completionListener;
    }

    @Override
    protected Sword createLoader()
    {
        // This object is the callback, so Sword's result arrives in onSuccess or onError.
        return Sword.fromRequestBuilder(paymentRequest.toTokenSupplier(), PaymentResponse.class, this).build();
    }

    /**
     * on success asks for the otp when required, otherwise purchases directly;
     * asks for a new mobile number when verification is required
     */
    public void handleResult(PaymentResponse response)
    {
        if (response.success)
        {
            if (response.otpRequired)
            {
                // Saves the countdown seconds under dialogTag so a later onLoad can tell that a
                // code step is in progress.
                EditPhoneNumberHelper.saveExpireTime(PayVerifyDialog.dialogTag, response.extraTime);
                // The third argument is the product type, which requestOtp passes on to
                // requestPurchase.
                requestOtp(response.phoneNumber, response.extraTime, paymentRequest.getProductType());
            }
            else
            {
                // No code needed: buy at once with a null verification object.
                requestPurchase(response.phoneNumber,
                        paymentRequest.getPhone(),
                        paymentRequest.getAmount(), null,
                        paymentRequest.getProductType());
            }

        }
        else if (response.verificationRequired)
        {
            String title = String.format(AppContext.get().getString(R.string.enter_phone_for_pay), paymentRequest.getAmount());
            // The code dialog goes first; after a number is entered, onLoad opens a fresh one.
            OTPDialog.dismissAll(getKey());
            NewNumberDialog.newInstance(getKey())
                    .setListener(number -> onPhoneNumberEntered(number))
                    .setTitle(title)
                    .setPrefill(paymentRequest.getToken(), response.message);
        }
        else
        {
            // find may return null here, so the dialog is updated only when it is still present.
            OTPDialog otpDialog = OTPDialog.find(getKey());
            // find may return null, so the dialog is updated only when it still exists.
            if (otpDialog != null)
            {
                otpDialog.showInfo(response.message);
                otpDialog.setOtpListener(completionListener);
            }
            finishOperation();
        }
    }

    private void onPhoneNumberEntered(String number)
    {
        // The new number replaces the token, so the match checks in onLoad usually fail and a new
        // request is sent.
        paymentRequest.setToken(number);
        onLoad();
    }


    /**
     * request purchase by calling operatorOperaton start
     *
     * @param phoneNumber
     * @param packageName
     * @param price
     */

    private void requestPurchase(String phoneNumber, String packageName, long price, String verificationObject,
                                 int productType)
    {
        // verificationObject is the entered code, or null for a direct purchase.
        PayOperatorOperation.start(new GatewayRequest(
                        phoneNumber,
                        packageName,
                        price,
                        verificationObject,
                        productType),
                new OperatorOperation.OperatorCallback()
        {
            @Override
            public void onMessage(String message)
            {
                Exception exception = new Exception(message);
                ErrorUtils.getErrorMessage(exception, AppContext.get().getString(R.string.redeem_wrong_code));
                OTPDialog otpFragment = OTPDialog.find(getKey());

                if (otpFragment != null)
                {
                    otpFragment.showInfo(message);
                }
                else
                {
                    // With the dialog gone, the message is recorded as a non-fatal report together
                    // with the exception.
                    Crashlytics.logException(new OTPDialogNull(message, exception));
                }

                finishOperation();
            }

            @Override
            public void onRetry(final String errorMessage)
            {
                // Finishes first, then offers the direct gateways, but only when that list exists.
                finishOperation();
                if (GatewaysData.getInstance().getDirectGateway().getGateways() != null)
                    ChooseGatewaysFragmentPay.show(errorMessage, GatewaysData.getInstance().getDirectGateway().getGateways());
            }

            @Override
            public void onResult(Object object)
            {

                IaUser user = IaUser.getCurrent();
                // Copies the profile returned by the server into the current user and saves it.
                user.setProfile(((OperatorOperation.OperatorResult) object).user.getProfile());
                IaUser.save(user);
                if (paymentResultHandler != null)
                {
                    // With a handler, the follow-up PayOperation decides when the operation
                    // finishes, and the dialog returns to its loading view meanwhile.
                    paymentResultHandler.start(new PaymentResultCallback());
                    if (OTPDialog.find(getKey()) != null)
                    {
                        OTPDialog.find(getKey()).hideOtp();
                    }
                }
                else
                {
                    // Without a handler, the back stack is popped to this key and the listener
                    // gets a null result.
                    ReplaceCommand.popTo(getKey());
                    purchaseListener.onResponse(null);
                }

            }

            @Override
            public void onFinished()
            {
                finishOperation();
            }

            @Override
            public void onNewCustomer(String message)
            {
                // showError goes through OTPDialog.submitOtp and PayVerifyDialog.submitCode to
                // onOtpSubmitted, which calls requestPurchase again with the message as the code.
                showError(message);
            }
        }
        );
    }

    public void showError(String message)
    {
        OTPDialog otpFragment = OTPDialog.find(getKey());

        if (otpFragment != null)
        {
            otpFragment.submitOtp(message);
        }

    }

    /**
     * Each path finishes the operation; only onSuccess and onFailed notify purchaseListener.
     */
    class PaymentResultCallback implements PayOperation.PayListener
    {

        @Override
        public void onSuccess(PayResultModel payResultModel)
        {
            purchaseListener.onResponse(payResultModel);
            finishOperation();
        }

        @Override
        public void onLoginRequired()
        {
            finishOperation();
        }

        @Override
        public void onLowCredit()
        {
            finishOperation();
        }

        @Override
        public void onFailed(String message)
        {
            purchaseListener.onResponse(new PayResultModel.Failed(null, message));
            finishOperation();
        }
    }

    /**
     * @param number
     * @param expireTime
     * @param interval
     */
    private void requestOtp(String number, int expireTime, int interval)
    {
        // A null number leaves the previously stored "pon" value in place.
        if (number != null)
        AppStorage.getEditor(AppContext.get()).putString(PayVerifyDialog.dialogTag + "pon",
                number).commit();


        // The dialog from onLoad must still exist, because find's result is used without a null
        // check.
        OTPDialog otpFragment = OTPDialog.find(getKey());
        otpFragment.showOtp(new OTPDialog.OtpListener()
        {
            @Override
            public void onOtpSubmitted(String otpCode)
            {
                // The number is read from storage when the code is submitted, so a number saved
                // during a resumed session is used.
                requestPurchase(AppStorage.getPreferences(AppContext.get()).getString(PayVerifyDialog.dialogTag + "pon",
                        null), paymentRequest.getPhone(),
                        paymentRequest.getAmount(), otpCode, interval);

            }

            @Override
            public void onOtpCancelled()
            {
                // Cancelling (resend) reruns onLoad, which may resume or send a new request after
                // the old dialogs are dismissed.
                OTPDialog.dismissAll(getKey());
                // onLoad then either resumes with the saved seconds or sends a new request.
                PaymentRequestOperatorOperation.this.onLoad();
            }
        }, expireTime);


    }

    @Override
    public void onError(Exception e)
    {
        e.printStackTrace();
        String localized = ErrorUtils.getErrorMessage(e);
        // Assumes the OTPDialog still exists under this key.
        OTPDialog.find(getKey()).showInfo(localized);
    }

    public void finishOperation()
    {
        // Dialogs are dismissed before release and unregister, so the dialog's own cancel handling
        // runs first.
        OTPDialog.dismissAll(getKey());
        release();
        unregister();
    }

    public static class PaymentResponse extends OperatorOperation.OperatorResult
    {

        @SerializedName(value = "otp")
        boolean otpRequired;

        @SerializedName(value = "mvf")
            // mobile verification required
        boolean verificationRequired;

        @SerializedName(value = "pon")
        String phoneNumber;


        @SerializedName(value = "vi")
        int verificationInterval;

        /**
         * Countdown seconds for the code step; the field starts at 120.
         */
        @SerializedName(value = "ext")
        int extraTime = 120;


    }

    static class OTPDialogNull extends RuntimeException
    {
        Exception cause;
        String message;

        public OTPDialogNull(String message, Exception cause)
        {
            // Joins both messages: a cause "boom" with message "x" gives "boom\nmessage=x".
            super(cause.getMessage() + "\nmessage=" + message);
            this.cause = cause;
            this.message = message;
        }
    }

}
