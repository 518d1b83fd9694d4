/*
 * Runs an email-and-password login as a keyed registry operation, with a loading dialog tagged by
 * the same key. login builds the request, registers it under the key and starts it; onLoad shows
 * the dialog, and createLoader posts the credentials as a form to the login URL. The success or
 * error callback unregisters the operation, logs an analytics login event, hides the dialog and
 * notifies the listener. Cancelling the dialog looks the operation up by its key and stops it
 * through stopSilently.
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
import ir.quavilin.peltetia.common.operation.RegistryItem;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class CredentialLoginRequest extends SwordRegistryItem<IaUser> {


    private String email;
    private String password;
    /**
     * Receives the login outcome; setListener can replace it while the request is running.
     */
    private LoginListener listener;

    private CredentialLoginRequest(String key, String email, String password, LoginListener listener) {
        super(key);

        this.email = email;
        this.password = password;
        this.listener = listener;

    }

    /**
     * Casts whatever is registered under the key, so a different operation type registered there
     * throws ClassCastException.
     */
    public static CredentialLoginRequest find(String key) {
        return (CredentialLoginRequest) RegistryItem.get(key);
    }

    public static void login(String key, String email, String password, LoginListener listener) {
        CredentialLoginRequest operation = new CredentialLoginRequest(key, email, password, listener);

        // The operation is registered before it loads, so LoginDialog.onCancel can find it by key
        // once the dialog is showing.
        put(key, operation).load();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The dialog is tagged with this operation's key, which is how LoginDialog.onCancel finds
        // the operation again.
        LoginDialog.showLoading(getKey());
    }

    @Override
    protected Sword<IaUser> createLoader() {
        // The credentials are sent as the form-encoded fields email and password.
        RequestBody requestBody = new FormBody.Builder()
                .add("email", email)
                .add("password", password)
                .build();

        // A POST is never served from a cache, so every attempt reaches the server with the current
        // credentials.
        return Sword.fromRequestBuilder(() -> buildRequest(requestBody)
                , IaUser.class, this).build();
    }

    private static Request buildRequest(RequestBody requestBody) {
        return Urls.newRequest(AppConfig.getLoginUrl())
                .post(requestBody)
                .build();
    }

    @Override
    public void onSuccess(IaUser result) {
        onLoggedIn(result);
    }

    /**
     * The new user is set as current before listener.onSuccess runs; the dialog is hidden last,
     * after the listener and the analytics event.
     */
    public void onLoggedIn(IaUser iaUser) {
        unregister();
        IaUser.setCurrent(iaUser);
        CommonUtils.makeToastFromResId(AppContext.getContext(), R.string.loggedIn).show();
        listener.onSuccess();
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("CredentialLogin")
                .putSuccess(true));

        LoginDialog.hideLoading(getKey());


    }

    @Override
    public void onError(Exception exception) {
        unregister();
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("CredentialLogin")
                .putSuccess(false)
                .putCustomAttribute("ErrorCode", ErrorUtils.getErrorCode(exception))
                .putCustomAttribute("ErrorMessage", ErrorUtils.getErrorMessage(exception))
        );
        LoginDialog.hideLoading(getKey());

        // Server codes 441, 444 and 445 map to their own string resources and keep their code; any
        // other code passes the exception's own message with code 0, so a 500, for example,
        // reaches the listener as (message, 0).
        int errorCode = ErrorUtils.getErrorCode(exception);
        switch (errorCode) {
            case 441:
                listener.onFailure(AppContext.getContext().getString(R.string.errorEmailNotConfirmed), 441);
                break;
            case 444:
                listener.onFailure(AppContext.getContext().getString(R.string.errorEmailNotExists), 444);
                break;
            case 445:
                listener.onFailure(AppContext.getContext().getString(R.string.errorWrongPassword), 445);
                break;
            default:
                listener.onFailure(ErrorUtils.getErrorMessage(exception), 0);
        }
    }

    @Override
    public void release() {
        super.release();
        LoginDialog.hideLoading(getKey());
    }

    /**
     * Releases without hiding the dialog; LoginDialog calls this from its own cancel, when the
     * dialog is already going away.
     */
    void stopSilently() {
        super.release();
    }

    void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * errorCode is 441, 444, 445 or 0, as set in onError.
     */
    interface LoginListener {
        void onSuccess();

        void onFailure(String errorMessage, int errorCode);
    }
}
