/*
 * Runs the set-password POST as a registry item under one shared id, and start refuses to begin a
 * second one while getCurrent returns one. start registers the request, gives it the callback and
 * loads it. onLoad opens SetPasswordDialog, and createLoader posts the new password and its repeat
 * as a form. The reply arrives at onSuccess or onError, which unregister the item and post the
 * outcome to the dialog. Only a true reply clears the profile cache and tells the callback.
 */
package ir.quavilin.peltetia.universe.user.password;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.PasswordCallback;
import ir.quavilin.peltetia.universe.user.profile.ProfilePresenter;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class PasswordRequest extends SwordRegistryItem<Boolean> {

    /**
     * One random id for the process, created when the class loads. SetPasswordDialog uses it as
     * its event key, so the registry entry and the dialog messages are matched by the same id.
     */
    static final String requestId = UUID.randomUUID().toString();

    private String password;
    private String repeatPassword;
    private PasswordCallback callback;

    /**
     * The loader's result is cast to Boolean; any other type throws ClassCastException.
     */
    public void onNext(Object result) {
        onSuccess((Boolean) result);
    }

    private PasswordRequest(String password, String repeatPassword) {
        super(requestId);
        this.password = password;
        this.repeatPassword = repeatPassword;
    }

    /**
     * @return the running request, or null if none is running.
     */
    public static PasswordRequest getCurrent() {
        return (PasswordRequest) get(requestId);
    }

    public static PasswordRequest start(String password,
                                                String repeatPassword,
                                                PasswordCallback callback) {
        // Returns null without doing anything when a request is already registered, so callers
        // must expect null.
        if (getCurrent() == null) {
            PasswordRequest op = new PasswordRequest(password, repeatPassword);
            // The object that put returns is the one given the callback and loaded, and it is the
            // one returned.
            op = (PasswordRequest) put(requestId, op);
            op.setCallback(callback);
            op.load();
            return op;
        }
        return null;
    }

    @Override
    protected void onLoad() {
        // The dialog is shown before the request goes out, so that it is there to take the reply's message.
        SetPasswordDialog.startSetPasswordTask();
        super.onLoad();
    }

    @Override
    protected Sword<Boolean> createLoader() {
        // The server reads the form fields "new_password" and "new_password_repeat".
        RequestBody body = new FormBody.Builder()
                .add("new_password", password)
                .add("new_password_repeat", repeatPassword).build();

        // The request is built lazily through the supplier, so the URL is looked up when the
        // loader runs rather than here.
        return Sword.fromRequestBuilder(() -> buildRequest(body), Boolean.class,
                this).build();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getSetPasswordUrl()).post(body).build();
    }

    public void onSuccess(Boolean response) {
        unregister();
        if (response) {
            ProfilePresenter.resetCache();
            callback.onLogoutChanged(response);
            // The success message is posted only when the response is true.
            SetPasswordDialog.showPasswordSetSuccess();
        } else {
            SetPasswordDialog.showError(AppContext.getContext().getString(R.string.errorOperationFailed));
        }
    }

    @Override
    public void onError(Exception error) {
        unregister();
        // 447: the account already has a password
        if (ErrorUtils.getErrorCode(error) == 447) {
            SetPasswordDialog.showPasswordAlreadyExists();
        } else {
            SetPasswordDialog.showError(ErrorUtils.getErrorMessage(error));
        }
    }

    public void cancelRequest() {
        // Releasing stops the pending result and also removes the registry entry.
        super.release();
    }

    /**
     * Must be set before a true reply arrives, because onSuccess calls it then; start sets it
     * before load.
     */
    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }
}
