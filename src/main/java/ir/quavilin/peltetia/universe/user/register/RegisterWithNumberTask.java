/*
 * Registers a user by phone number in two stages. execute first asks NumberLoginRequest for a
 * number, and its RegisterNumberCallback then creates this task, stores it in the registry under
 * the key and starts loading. Loading shows the loading dialog in number mode, and the loader
 * posts phone, email, verification number and an optional referral code as a form to the
 * configured registration URL. Results arrive through onSuccess or onError, which dismiss the
 * dialog and report to the RegisterCallback. Cancelling the dialog reaches the task through
 * restore and detach.
 */
package ir.quavilin.peltetia.universe.user.register;

import android.text.TextUtils;
import android.util.Log;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.RegistryItem;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditNumberResponse;
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginRequest;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginSource;

import okhttp3.FormBody;
import okhttp3.Request;

public class RegisterWithNumberTask extends SwordRegistryItem <EditNumberResponse> {

    /**
     * Can be replaced through setCallback; every result goes to whichever callback is set when it
     * arrives.
     */
    private RegisterFragment.RegisterCallback callback;
    private String phoneNumber;
    private String verificationNumber;
    private String email;

    @Override
    public void onSuccess(EditNumberResponse response) {
        handleResponse(response);
    }

    private RegisterWithNumberTask(String key, String verificationNumber, String email, String number, RegisterFragment.RegisterCallback callback) {
        super(key);
        this.phoneNumber = number;
        this.callback = callback;
        this.email = email;
        this.verificationNumber = verificationNumber;
    }

    public static RegisterWithNumberTask restore(String key) {
        // The cast expects a RegisterWithNumberTask under this key; the dialog null-checks the
        // result before detaching.
        return (RegisterWithNumberTask) RegistryItem.get(key);
    }

    public static void execute(String key, String email, String phoneNumber, RegisterFragment.RegisterCallback callback) {
        NumberLoginRequest.load(new RegisterNumberCallback(key, email, phoneNumber, callback));
    }

    @Override
    protected Sword<EditNumberResponse> createLoader() {
        FormBody.Builder builder = new FormBody.Builder()
                .add(AppConfig.numberRegistration().phoneKey, phoneNumber)
                .add(AppConfig.numberRegistration().emailKey, email)
                .add("vn", verificationNumber);

        // The referral code is read twice. ref is sent only when the code is non-empty, so a null
        // or empty code leaves the field out.
        if (!TextUtils.isEmpty(FirstRunTable.referralCode())) {
            builder.add("ref", FirstRunTable.referralCode());
        }

        // The lambda defers building the request until Sword asks for it, and it captures the
        // builder with every field added above.
        return Sword
                .<EditNumberResponse>fromRequestBuilder(() -> buildRequest(builder), EditNumberResponse.class, this)
                .build();
    }

    private static Request buildRequest(FormBody.Builder builder) {
        return Urls
                .newRequest(AppConfig.numberRegistration().url)
                .post(builder.build())
                .build();
    }

    public void handleResponse(EditNumberResponse response) {
        RegisterLoadingDialog.dismiss(getKey());
        // A successful response can still carry a field error, which goes to onFieldError with the
        // field name. Only a successful response without one authenticates the user. An
        // unsuccessful response reports the server message with code 0.
        if (response.isSuccessful()) {
            if (response.hasFieldError()) {
                callback.onFieldError(response.getField(), response.getFieldMessage());
            } else {
                callback.onUserAuthenticated(response.getUser());
            }
        } else {
            callback.onErrorMessage(response.getMessage(), 0);
        }
    }

    @Override
    public void onError(Exception e) {
        unregister();
        RegisterLoadingDialog.dismiss(getKey());
        String errorMessage = ErrorUtils.getErrorMessage(e);
        int errorCode = ErrorUtils.getErrorCode(e);
        Log.i("Reg_Oper_Num : ", getKey() + "--" + errorCode);
        // Codes 443, 478 and 463 forward the server message together with the code, so the caller
        // can react to each case. Any other code, for example 500, is replaced by the generic
        // errorOperationFailed text with code 0.
        switch (errorCode) {
            case 443:
                Log.i("Reg_Oper_Num_cas : ", getKey() + "--" + errorCode);
                callback.onErrorMessage(errorMessage, 443);
                break;
            case 478:
                callback.onErrorMessage(errorMessage, 478);
                break;
            case 463:
                callback.onErrorMessage(errorMessage, 463);
                break;
            default:
                callback.onErrorMessage(AppContext.get().getResources()
                        .getString(R.string.errorOperationFailed), 0);
        }

    }

    public void setCallback(RegisterFragment.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        // Releasing also closes the dialog under this key; detach skips that step for callers that
        // are already closing the dialog.
        super.release();
        RegisterLoadingDialog.dismiss(getKey());
    }

    void detach() {
        super.release();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // An empty email and a true mode flag make a cancel of this dialog detach a
        // RegisterWithNumberTask rather than a SignUpTask.
        RegisterLoadingDialog.show(getKey(), "", true);
    }

    static class RegisterNumberCallback implements NumberLoginSource {

        private String email;
        private String phoneNumber;
        private RegisterFragment.RegisterCallback callback;
        private String token;

        RegisterNumberCallback(String key, String email, String phoneNumber, RegisterFragment.RegisterCallback callback) {
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.callback = callback;
            this.token = key;
        }

        @Override
        public void onSuccess(String number, String verificationCode) {
            // The token is the task key, so both the dialog tag and restore reach this task. The
            // reported number is passed in the constructor slot for the verification number.
            RegistryItem.put(token, new RegisterWithNumberTask(token, number, email, phoneNumber, callback)).load();
        }

        @Override
        public void onFailure() {
            // Registration goes ahead even when number login fails, in that case with an empty
            // verification number.
            RegistryItem.put(token, new RegisterWithNumberTask(token, "", email, phoneNumber, callback))
                    .load();
        }
    }
}
