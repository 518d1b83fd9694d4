/*
 * Runs Google sign-in as one registered operation keyed by a random tag. start registers an
 * instance and loads it. With no token, that load shows the loading dialog and starts the sign-in
 * fragment. When setToken supplies a token, a second load posts it to the Google login URL, and
 * the result arrives in onSuccess or onError. Both outcomes unregister, stop the fragment, hide
 * the dialog, log a login event and report to the callback. LoginLoadingDialog uses the same tag,
 * which is how cancelling that dialog finds this instance.
 */
package ir.quavilin.peltetia.universe.user.login;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import ir.quavilin.peltetia.universe.user.callback.MessageCallback;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GoogleLoginOperation extends SwordRegistryItem<IaUser> {
    /**
     * Generated once when the class loads, so it stays fixed for the process. It serves both as
     * the registry key and as the loading dialog's fragment tag.
     */
    static final String operationTag = UUID.randomUUID().toString();
    private String token;
    private MessageCallback callback;

    @Override
    public void onSuccess(IaUser user) {
        onUserLoggedIn(user);
    }

    private GoogleLoginOperation(MessageCallback callback) {
        super(operationTag);
        this.callback = callback;
    }

    public static GoogleLoginOperation getInstance() {
        return (GoogleLoginOperation) get(operationTag);
    }

    /**
     * If an operation is already registered, this call does nothing and its callback is dropped;
     * setCallback can replace the callback of the running instance.
     */
    public static void start(MessageCallback callback) {
        if (getInstance() == null) {
            put(operationTag, new GoogleLoginOperation(callback)).load();
        }
    }

    @Override
    protected void onLoad() {
        // No token yet: show the loading dialog and start Google sign-in.
        if (token == null) {
            LoginLoadingDialog.show();
            GoogleLoginFragment.startLogin();
        } else {
            super.onLoad();
        }

    }

    @Override
    protected Sword<IaUser> createLoader() {
        // Only reached once token is set, because onLoad passes to super.onLoad only in its
        // non-null branch.
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        // The request is built through the supplier, and this object is passed as the listener
        // that receives onSuccess or onError.
        return Sword.fromRequestBuilder(() -> buildLoginRequest(body), IaUser.class, this)
                .build();
    }

    private static Request buildLoginRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getGoogleLoginUrl()).post(body).build();
    }

    public void onUserLoggedIn(IaUser user) {
        unregister();
        IaUser.setCurrent(user);
        CommonUtils.makeToastFromResId(AppContext.getContext(), R.string.loggedIn).show();
        callback.onOk();
        Answers.getInstance()
                .logLogin(new LoginEvent()
                        .putMethod("GoogleLogin")
                        .putSuccess(true));
        GoogleLoginFragment.stopLogin();
        LoginLoadingDialog.hide();
    }


    @Override
    public void onError(Exception e) {
        unregister();
        // Records the failure in UserPolicy before the UI is torn down and the callback gets the
        // error text.
        UserPolicy.setLoginFailed(true);
        GoogleLoginFragment.stopLogin();
        LoginLoadingDialog.hide();
        Answers.getInstance()
                .logLogin(new LoginEvent()
                        .putMethod("GoogleLogin")
                        .putSuccess(false)
                        .putCustomAttribute("ErrorMessage", ErrorUtils.getErrorMessage(e)));
        callback.onMessage(ErrorUtils.getErrorMessage(e));
    }

    /**
     * Receives the sign-in token; calling load again re-enters onLoad, which now takes the branch
     * that sends the login request.
     */
    public void setToken(String token) {
        this.token = token;
        load();
    }

    /**
     * On top of the base release, closes the loading dialog and stops the sign-in fragment.
     */
    @Override
    public void release() {
        super.release();
        LoginLoadingDialog.hide();
        GoogleLoginFragment.stopLogin();
    }

    /**
     * Skips this class's release so the loading dialog is left to close itself; used when that
     * dialog is cancelled.
     */
    public void cancelLogin() {
        super.release();
        GoogleLoginFragment.stopLogin();
    }

    /**
     * Same effect as release, including hiding the loading dialog.
     */
    public void cancel() {
        release();
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }
}
