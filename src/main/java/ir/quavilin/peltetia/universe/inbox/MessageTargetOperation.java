/*
 * Sends a message and item id pair as a POST form to the configured message target URL, behind a
 * loading dialog. start creates an operation, registers it under a key and calls load. onLoad
 * shows a dialog tied to that key, and createLoader builds the Sword request whose result comes
 * back to this object. On success or failure the operation unregisters, closes the dialog and
 * reports to the OperationCallback, with a generic error string for a null response or an
 * exception.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.request.RequestFactory;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog;
import ir.quavilin.peltetia.universe.models.TextElement;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MessageTargetOperation extends SwordRegistryItem {
    /**
     * The key is static, so it is created once per class load and shared by every instance for the
     * life of the process.
     */
    private static final String operationKey = UUID.randomUUID().toString();
    private String tag = "MessageTargetOperation";
    private OperationCallback callback;
    private String messageId;
    private String itemId;


    private MessageTargetOperation(String messageId, String itemId, OperationCallback callback) {
        super(operationKey);
        this.callback = callback;
        this.messageId = messageId;
        this.itemId = itemId;
    }

    public static void start(String messageId, String itemId, OperationCallback callback) {
        MessageTargetOperation.put(operationKey, new MessageTargetOperation(messageId, itemId, callback)).load();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The dialog is tied to the operation key, and handleResponse, onError and release each
        // close it by the same key.
        SimpleLoadingDialog.show(getKey());
        Log.d(tag, "operate: getkey=" + getKey());
    }

    @Override
    protected Sword<OperationResponse> createLoader() {
        // The form sends the message id as "id" and the item id as "iid".
        RequestBody formBody = new FormBody.Builder()
                .add("id", messageId)
                .add("iid", itemId)
                .build();

        // The request is built in a lambda, so the URL and body are read only when Sword asks for
        // the request.
        return Sword.fromRequestBuilder(() -> buildRequest(formBody),
                OperationResponse.class, this).build();
    }

    private static Request buildRequest(RequestBody formBody) {
        return RequestFactory.newBuilder(AppConfig.getInstance().messageTargetUrl)
                .post(formBody)
                .build();
    }

    @Override
    public void onSuccess(Object item) {
        handleResponse((OperationResponse) item);
    }

    public void handleResponse(OperationResponse response) {
        unregister();
        SimpleLoadingDialog.dismiss(getKey());
        // A null response cannot give a title, message or button, so it is reported as the generic
        // failure string.
        if (response != null)
            callback.onSuccess(response.title, response.userMessage, response.button);
        else
            callback.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
    }

    @Override
    public void onError(Exception e) {
        // A network failure dismisses the dialog, logs and tells the callback a generic message.
        unregister();
        SimpleLoadingDialog.dismiss(getKey());
        Log.i(tag, e.toString());
        callback.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
    }

    /**
     * The dialog is closed here as well, so releasing an unfinished operation does not leave it on
     * screen.
     */
    @Override
    public void release() {
        super.release();
        SimpleLoadingDialog.dismiss(getKey());
    }

    /**
     * Gson fills this from "t", "umc" and "btn"; missing keys leave the matching field null.
     */
    static class OperationResponse {
        @SerializedName("t")
        NetworkElement.Basic title;
        @SerializedName("umc")
        TextElement.Basic userMessage;
        @SerializedName("btn")
        NetworkElement.Basic button;
    }
}
