/*
 * Registered network operation that posts the current, new and repeated passwords as a form to the
 * change-password URL. Only one can be registered at a time under a per-process random tag. That
 * same tag names the loading dialog, so the request can drive it through static calls. Loading
 * shows the dialog. Success unregisters, hides the dialog and notifies the callback. Errors
 * unregister and post a message that depends on the error code. The dialog's cancel calls
 * cancelRequest on whichever request is current.
 */
package ir.quavilin.peltetia.universe.user.changepassword;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class ChangePasswordRequest extends SwordRegistryItem<Boolean> {
    /**
     * Generated once, when the class is initialized. It stays the same for the life of the process
     * and differs between runs.
     */
    static final String REQUEST_TAG = UUID.randomUUID().toString();
    private String currentPassword;
    private String newPassword;
    private String repeatPassword;
    private ChangePasswordCallback callback;


    /**
     * The loader is built for Boolean.class, so the reply is cast to Boolean and treated as
     * success.
     */
    public void onResponse(Object response) {
        onSuccess((Boolean) response);
    }

    private ChangePasswordRequest(String currentPassword, String newPassword, String repeatPassword, ChangePasswordCallback callback) {
        super(REQUEST_TAG);
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
        this.callback = callback;
    }

    public static ChangePasswordRequest getCurrent() {
        return (ChangePasswordRequest) get(REQUEST_TAG);
    }

    public static void start(String currentPassword, String newPassword, String repeatPassword, ChangePasswordCallback callback) {
        // A second start while one is registered is dropped, together with its passwords and
        // callback. put registers the new item and returns it, so load runs on that same instance.
        if (getCurrent() == null)
            put(REQUEST_TAG, new ChangePasswordRequest(currentPassword, newPassword, repeatPassword, callback)).load();
    }

    @Override
    protected void onLoad() {
        // The loading dialog appears when loading begins, not when start is called; it is shown
        // before the request goes out, so that the dialog is there to take the reply's message.
        ChangePasswordDialog.show();
        super.onLoad();
    }

    @Override
    protected Sword<Boolean> createLoader() {
        // The form field names are the keys the change-password endpoint receives. All three
        // values are sent as typed, including empty strings.
        RequestBody formBody = new FormBody.Builder()
                .add("password", currentPassword)
                .add("new_password", newPassword)
                .add("new_password_repeat", repeatPassword)
                .build();
        // The request is built inside a supplier, so the URL is read from AppConfig each time the
        // loader asks for a request, not when createLoader runs.
        return Sword.fromRequestBuilder(() -> createRequest(formBody), Boolean.class, this).build();
    }

    private static Request createRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getChangePasswordUrl()).post(body).build();
    }

    /**
     * Unregister comes first, so getCurrent returns null and a new start is accepted. Then the
     * dialog is popped, and the fragment's callback toasts and leaves the screen.
     */
    public void onSuccess(Boolean response) {
        unregister();
        ChangePasswordDialog.hideLoading();
        callback.onPasswordChanged();
    }

    @Override
    public void onError(Exception error) {
        unregister();
        // 445 gives the wrong-password message, and 447 gives the no-password-set event, which
        // later offers the set-password page. Any other code shows the error's own message with an
        // OK button.
        switch (ErrorUtils.getErrorCode(error)) {
            case 445:
                ChangePasswordDialog.showWrongPasswordError();
                break;
            case 447:
                ChangePasswordDialog.showNoPasswordSetError();
                break;
            default:
                ChangePasswordDialog.showError(ErrorUtils.getErrorMessage(error));
        }
    }

    /**
     * Delegates to the registry item's release. The dialog calls this from its cancel handler.
     */
    public void cancelRequest() {
        super.release();
    }
}
