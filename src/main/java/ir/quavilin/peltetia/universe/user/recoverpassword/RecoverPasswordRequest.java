/*
 * Registered network operation that posts an email address as a form to the password-recovery URL.
 * Only one can be registered at a time under a per-process random tag, which also keys
 * RecoverPasswordDialog. Loading shows the dialog. Success replaces its spinner with an email-sent
 * message. Failure unregisters, dismisses the dialog and passes a message and code to the
 * fragment's callback. Releasing the request also dismisses the dialog.
 */
package ir.quavilin.peltetia.universe.user.recoverpassword;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class RecoverPasswordRequest extends SwordRegistryItem<Boolean> {
    /**
     * Random once per process, and shared with RecoverPasswordDialog as its tag.
     */
    static final String REQUEST_TAG = UUID.randomUUID().toString();
    private String email;
    private RecoverPasswordFragment.RecoverPasswordCallback callback;


    public void onResponse(Object response) {
        onSuccess((Boolean) response);
    }

    private RecoverPasswordRequest(String email, RecoverPasswordFragment.RecoverPasswordCallback callback) {
        super(REQUEST_TAG);
        this.email = email;
        this.callback = callback;
    }

    public static RecoverPasswordRequest getCurrent() {
        return (RecoverPasswordRequest) get(REQUEST_TAG);
    }

    public static void start(String email, RecoverPasswordFragment.RecoverPasswordCallback callback) {
        // Calls made while another request is registered are dropped, along with their email and
        // callback.
        if (getCurrent() == null)
            put(REQUEST_TAG, new RecoverPasswordRequest(email, callback)).load();
    }

    @Override
    protected void onLoad() {
        // The dialog is shown after the parent's onLoad here; the change-password request shows
        // its dialog first.
        super.onLoad();
        RecoverPasswordDialog.show();
    }

    @Override
    protected Sword<Boolean> createLoader() {
        // The email is sent unchanged, as the single form field "email".
        RequestBody formBody = new FormBody.Builder().add("email", email).build();
        return Sword.fromRequestBuilder(() -> createRequest(formBody), Boolean.class, this).build();
    }

    private static Request createRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getRecoverPasswordUrl()).post(body).build();
    }

    /**
     * The dialog stays open to show the sent message until the user closes it. The callback is not
     * called on success.
     */
    public void onSuccess(Boolean response) {
        unregister();
        RecoverPasswordDialog.showEmailSent();
    }

    @Override
    public void onError(Exception error) {
        // Unregistering first lets the user retry at once. The dialog is popped so that the error
        // can appear on the form itself.
        unregister();
        RecoverPasswordDialog.dismissLoading();
        // Only 444 is passed on with its own code and the not-found text. Every other failure is
        // passed as code 0 with the generic text.
        if (ErrorUtils.getErrorCode(error) == 444)
            callback.onResult(AppContext.getContext().getString(R.string.errorEmailNotExists), 444);

        else
            callback.onResult(AppContext.getContext().getString(R.string.retrievePasswordEmailFailed), 0);
    }

    public void cancelRequest() {
        // Calls the parent's release directly, so the dialog pop added by the override below is
        // skipped. This method is called from the dialog's own cancel.
        super.release();
    }

    @Override
    public void release() {
        // Any release through this override also pops the loading dialog after the parent has
        // released.
        super.release();
        RecoverPasswordDialog.dismissLoading();
    }
}
