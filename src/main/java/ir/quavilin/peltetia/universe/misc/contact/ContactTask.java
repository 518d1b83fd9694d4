/*
 * Sends the user's email and message as a form POST to a given URL, keeping at most one send
 * registered at a time under a key fixed for the process. start registers and loads the task,
 * onLoad shows ContactDialog, and the Sword loader runs the request. Success unregisters, shows a
 * toast, closes the dialog and calls the listener; failure unregisters and leaves the dialog
 * showing an error message.
 */
package ir.quavilin.peltetia.universe.misc.contact;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.common.CommonUtils;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class ContactTask extends SwordRegistryItem<Boolean> {

    public interface SendListener {
        void onSent();
    }

    /**
     * Random once per class load, so every task in this process uses the same key, and
     * ContactDialog shares it.
     */
    final static String taskKey = UUID.randomUUID().toString();
    private String url;
    private String email;
    private String message;
    private SendListener listener;

    private ContactTask(String url, String email, String message, SendListener listener) {
        super(taskKey);
        this.url = url;
        this.email = email;
        this.message = message;
        this.listener = listener;
    }

    public static ContactTask current() {
        return (ContactTask) get(taskKey);
    }

    public static void start(String url, String email, String message, SendListener listener) {
        // A second call while a send is still registered is ignored, along with its arguments and
        // listener.
        if (current() == null) {
            put(taskKey, new ContactTask(url, email, message, listener)).load();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        ContactDialog.execute();
    }

    @Override
    protected Sword<Boolean> createLoader() {
        RequestBody body = new FormBody.Builder()
                .add("email", email)
                .add("message", message)
                .build();
        // The form body is built once here, while the Request itself is built from the lambda
        // whenever Sword asks for it.
        return Sword.fromRequestBuilder(() -> buildRequest(body), Boolean.class, this).build();
    }

    private Request buildRequest(RequestBody body) {
        return Urls.newRequest(url).post(body).build();
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        unregister();
        CommonUtils.makeToastFromResId(AppContext.getContext(), R.string.contactus_message_send).show();
        ContactDialog.dismissLoading();
        listener.onSent();
    }

    @Override
    public void onError(Exception e) {
        unregister();
        ContactDialog.showSendFailure();
    }

    @Override
    public void release() {
        super.release();
        ContactDialog.dismissLoading();
    }

    public void cancelSilently() {
        super.release();
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }
}
