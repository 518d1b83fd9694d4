/*
 * Logs a user in by phone number in two stages. start first asks NumberLoginRequest for a verify
 * number. Its callback then registers a single NumberLoginOperation under a fixed key and loads
 * it, using an empty verify number if that step failed. The operation posts the phone and verify
 * number and parses an EditNumberResponse. A verified response goes to onVerifyResult and
 * dismisses the phone dialog. An unverified success saves the verification key and expiry and
 * calls onLoginSuccess. A failed response or an exception calls onLoginError, and login events are
 * logged.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.request.RequestFactory;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.common.operation.RegistryItem;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditNumberResponse;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginSource;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginRequest;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NumberLoginOperation extends SwordRegistryItem<EditNumberResponse> {

    @Override
    public void onSuccess(EditNumberResponse data) {
        onNumberResponse(data);
    }

    /**
     * Results reach the caller through this interface: a verified user, a code-sent success, or an
     * error message with a code.
     */
    interface NumberLoginListener {
        void onVerifyResult(String type, String message, IaUser user);

        void onLoginSuccess(IaUser user);

        void onLoginError(String message, int code);
    }

    static class NumberLoginCallback implements NumberLoginSource {

        private String phone;
        private NumberLoginListener listener;

        public NumberLoginCallback(String phone, NumberLoginListener listener) {
            this.phone = phone;
            this.listener = listener;
        }

        @Override
        public void onSuccess(String msisdn, String verifyNumber) {
            // Uses the outer static getInstance; if an operation is already registered under the
            // key, this result is dropped.
            if (getInstance() == null) {
                RegistryItem.put(keyLogin, new NumberLoginOperation(verifyNumber, phone, listener)).load();
            }
        }

        @Override
        public void onFailure() {
            if (getInstance() == null) {
                // A failed lookup still sends the login request, with an empty "vn" field.
                RegistryItem.put(keyLogin, new NumberLoginOperation("", phone, listener)).load();
            }
        }
    }

    /**
     * A fixed key means at most one number login is registered at a time; the same string is the
     * tag used to dismiss the phone dialog.
     */
    private static final String keyLogin = "LoginVerified";
    private String logTag = "LoginOperation";

    private String verifyNumber;

    private NumberLoginListener listener;
    private String phoneNumber;

    private NumberLoginOperation(String verifyNumber, String phoneNumber, NumberLoginListener listener) {
        super(keyLogin);
        this.verifyNumber = verifyNumber;
        this.listener = listener;
        this.phoneNumber = phoneNumber;
    }

    public static NumberLoginOperation getInstance() {
        return (NumberLoginOperation) get(keyLogin);
    }

    public static void start(String phone, NumberLoginListener listener) {
        NumberLoginRequest.load(new NumberLoginCallback(phone, listener));
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected Sword<EditNumberResponse> createLoader() {
        // Form fields "n" and "vn" carry the phone number and the verify number from the first
        // stage.
        RequestBody body = new FormBody.Builder()
                .add("n", phoneNumber)
                .add("vn", verifyNumber)
                .build();
        String url = Urls.newStaticUrl("login").toString();
        Log.i(logTag, "Url : " + url + "/number" + "---" + "Number : " + phoneNumber);
        return Sword.fromRequestBuilder(() -> buildNumberRequest(url, body), EditNumberResponse.class, this)
                .build();
    }

    private static Request buildNumberRequest(String url, RequestBody body) {
        // Appends "-number" to the static "login" URL before posting the form.
        return RequestFactory.newBuilder(url + "-number")
                .post(body)
                .build();
    }

    public void onNumberResponse(EditNumberResponse response) {
        unregister();
        // isSuccessful separates errors from results, and isVerified separates an immediate login
        // from a code that still has to be confirmed.
        if (response.isSuccessful()) {
            if (response.isVerified()) {
                listener.onVerifyResult(response.getType(), response.getMessage(), response.getUser());
                // Closes the phone dialog that was opened under the operation key.
                PhoneNumberLoginDialog.dismiss(getKey());
                Answers.getInstance()
                        .logLogin(new LoginEvent()
                                .putMethod("NumberLogin")
                                .putSuccess(true));
            } else {
                // A code was sent: its key and time are kept for the verify page the listener opens.
                EditPhoneNumberHelper.saveVerificationKey(response.getToken());
                EditPhoneNumberHelper.saveTime("", response.getExpiresIn());
                listener.onLoginSuccess(response.getUser());
            }
        } else {
            // Response-level errors always use code 0, unlike exceptions carrying code 463.
            listener.onLoginError(response.getErrorMessage(), 0);
            Answers.getInstance()
                    .logLogin(new LoginEvent()
                            .putMethod("NumberLogin")
                            .putSuccess(false)
                            .putCustomAttribute("ErrorMessage", response.getErrorMessage()));
        }

        Log.i(logTag, response.toString());
    }

    @Override
    public void onError(Exception exception) {
        unregister();
        Log.i(logTag, exception.toString());
        String message = ErrorUtils.getErrorMessage(exception);
        Answers.getInstance()
                .logLogin(new LoginEvent()
                        .putMethod("NumberLogin")
                        .putSuccess(false)
                        .putCustomAttribute("ErrorMessage", message)
                        .putCustomAttribute("ErrorCode", ErrorUtils.getErrorCode(exception)));
        // Only error code 463 passes its own message and code to the listener. Any other code gets
        // the generic errorOperationFailed text with code 0.
        if (ErrorUtils.getErrorCode(exception) != 463)
            listener.onLoginError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed), 0);
        else listener.onLoginError(message, 463);
    }

    @Override
    public void release() {
        // Also closes the phone dialog, so releasing the operation leaves no input dialog behind.
        super.release();
        PhoneNumberLoginDialog.dismiss(getKey());
    }

}
