/*
 * Sends the phone-number and verification-code requests for the LOGIN, REGISTER and NONE modes and
 * routes each response back to the attached VerifyPhoneNumberFragment. setMode must be called
 * before any request, because the URL and form-body builders switch on mode.
 * requestVerificationCode posts the number and sendVerification posts the code, both through Sword
 * with this presenter as callback. onSuccess hands the EditNumberResponse to handleResponse, which
 * dispatches on its type string. Successful verifications store the returned user data before the
 * fragment is notified.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.text.TextUtils;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class VerifyPhoneNumberPresenter extends VerifyPresenter implements SwordCallback
{
    private static String LOG_TAG = "VerifyPhoneNumberPresenter ";
    /**
     * Form-field names for the referral code and the verification code.
     */
    private final String refKey = "ref", codeKey = "k";
    VerifyMeta meta;
    private VerifyPhoneNumberFragment.VerifyMode mode;
    /**
     * Set by setRegistrationData; registrationName is sent only in REGISTER verify bodies.
     */
    private String registrationName, registrationSecret;

    /**
     * Views must be VerifyPhoneNumberFragment instances, or the cast throws; both attach hooks go
     * through attachFragment into the base timer logic.
     */
    @Override
    protected void onViewAttached(VerifyFragment view) {attachFragment((VerifyPhoneNumberFragment) view);}

    @Override
    protected void onTakeView(Object o) { attachFragment((VerifyPhoneNumberFragment) o);}

    @Override
    public void onSuccess(Object r) {handleResponse((EditNumberResponse) r);}

    /**
     * The meta's expire time seeds the base countdown.
     */
    public VerifyPhoneNumberPresenter(VerifyMeta meta) {super(meta.getExpireTime(), meta);this.meta = meta;}

    protected void attachFragment(VerifyPhoneNumberFragment verifyFragment) {super.onViewAttached((VerifyFragment)verifyFragment);}

    private Request buildVerifyRequest(String btId, String lmId, String code) {return Urls.newRequest(getVerifyUrl()).post(buildVerifyBody(btId, lmId, code)).build();}

    public void sendVerification(String btId, String lmId, String code)
    {
        // The supplier builds the request lazily, so mode and registration data are read when
        // Sword builds it, not when this method is called.
        Sword.fromRequestBuilder(() -> buildVerifyRequest(btId, lmId, code), EditNumberResponse.class, this).build().execute();
        VerifyDialog.showErrorDialog("VERIFY");
    }

    public void handleResponse(EditNumberResponse r)
    {
        // Responses that arrive after the view is dropped are ignored.
        if (getView() == null)
            return;
        // Dispatch by response type. verify, login-verify and register-verify report success or an
        // error; add, login-number and register-number start the countdown with the server's
        // expiry; any other type does nothing.
        if (r.getType().equals("verify"))
        {
            if (r.isSuccessful())
            {saveUserData(r);((VerifyPhoneNumberFragment) getView()).onVerificationSuccess(r.getAccount().getUser().getPhoneNumber());}
            else ((VerifyPhoneNumberFragment) getView()).reportVerifyError(r.getMessage(), false);
        }
        else if (r.getType().equals("add") || r.getType().equals("login-number") || r.getType().equals("register-number")) {((VerifyPhoneNumberFragment) getView()).saveExpireTimeAndStart(r.getExpiresIn());}
        else if (r.getType().equals("login-verify"))
        {
            if (r.isSuccessful())
            {saveUserData(r);((VerifyPhoneNumberFragment) getView()).onLoginSuccess(r.getAccount().getUser());}
            else ((VerifyPhoneNumberFragment) getView()).reportVerifyError(r.getMessage(), true);
        }
        else if (r.getType().equals("register-verify"))
        {
            if (r.isSuccessful())
            {saveUserData(r);((VerifyPhoneNumberFragment) getView()).onRegisterSuccess(r.getAccount().getUser());}
            else ((VerifyPhoneNumberFragment) getView()).reportRegisterError(r.getMessage());
        }
    }

    private void saveUserData(EditNumberResponse r){
        // The phone number's element is always saved, and the response element only when it is
        // present.
        UpdateCenterUtil.updateOrSave((Element) r.getAccount().getUser().getPhoneNumber().getElement());
        if (r.getElement() != null)
            UpdateCenterUtil.updateOrSave(r.getElement());
        // The current user is updated only when someone is signed in.
        if (r.getAccount() != null && IaUser.getCurrent() != null)
            IaUser.update(r.getAccount().getUser());
    }

    @Override public void onError(Exception e)
    {
        // Any request failure becomes the generic failure message and is reported as a non-login
        // error.
        if (getView() != null)
            ((VerifyPhoneNumberFragment) getView()).reportVerifyError(
                AppContext.get().getResources().getString(R.string.errorOperationFailed), false);
    }

    public void requestVerificationCode(String number)
    {
        VerifyDialog.showErrorDialog("VERIFY");
        // In every mode the number goes under the add-number API's parameter key, and a non-empty
        // referral code is appended.
        FormBody.Builder builder = new FormBody.Builder().add(AppConfig.addNumberApi().paramKey, number);
        if(!TextUtils.isEmpty(FirstRunTable.referralCode()))
            builder.add(refKey, FirstRunTable.referralCode());
        Sword.fromRequestBuilder(() -> buildRequest(builder), EditNumberResponse.class, this).build().execute();
    }

    private Request buildRequest(FormBody.Builder builder) {return Urls.newRequest(getNumberUrl()).post(builder.build()).build();}

    private String getVerifyUrl()
    {
        // Switching on a null mode throws NullPointerException, which is why setMode must run
        // first.
        switch (mode)
        {
            case LOGIN:
                // The LOGIN path is the static login URL with a suffix appended, -verify here and
                // -number for the number request.
                return Urls.newStaticUrl("login").toString() + "-verify";
            case REGISTER:
                return AppConfig.registerVerifyApi().url;
            case NONE:
                return AppConfig.verifyNumberApi().url;
            default:
                return "";
        }

    }

    public String getNumberUrl()
    {
        switch (mode)
        {
            case LOGIN:
                return Urls.newStaticUrl("login").toString() + "-number";
            case REGISTER:
                return AppConfig.registerNumberApi().url;
            case NONE:
                return AppConfig.addNumberApi().url;
        }
        // Reached only if mode matches none of the listed cases.
        return "";
    }

    public void setMode(VerifyPhoneNumberFragment.VerifyMode verifyMode){mode = verifyMode;}

    public void setRegistrationData(String r_name, String r_secret) {
        registrationName = r_name;
        registrationSecret = r_secret;
    }

    public RequestBody buildVerifyBody(String btId, String lmId, String code)
    {
        FormBody.Builder builder;
        // Field names differ by mode: REGISTER uses the register-verify keys plus the name, while
        // LOGIN and NONE share the same three keys. Only REGISTER and NONE add the referral code.
        switch (mode)
        {
            case REGISTER:
                builder = new FormBody.Builder().add(AppConfig.registerVerifyApi().idKey, btId).add(AppConfig.registerVerifyApi().phoneKey, lmId).add(AppConfig.registerVerifyApi().codeKey, code).add(AppConfig.registerVerifyApi().nameKey, registrationName);
                if(!TextUtils.isEmpty(FirstRunTable.referralCode()))
                    builder.add(refKey, FirstRunTable.referralCode());
                return builder.build();
            case LOGIN:
                builder = new FormBody.Builder().add(AppConfig.verifyNumberApi().paramKey, btId).add(AppConfig.addNumberApi().paramKey, lmId).add(codeKey, code);
                return builder.build();
            case NONE:
                builder = new FormBody.Builder().add(AppConfig.verifyNumberApi().paramKey, btId).add(AppConfig.addNumberApi().paramKey, lmId).add(codeKey, code);
                if(!TextUtils.isEmpty(FirstRunTable.referralCode()))
                    builder.add(refKey, FirstRunTable.referralCode());
                return builder.build();
        }
        // Returned when mode matches none of the three cases.
        return null;
    }
}
