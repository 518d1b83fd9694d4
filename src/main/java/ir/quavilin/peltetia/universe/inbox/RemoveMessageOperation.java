/*
 * Removes an inbox message on the server by posting its id and item id to the configured remove
 * URL, behind a loading dialog. start registers an operation under a fixed key and loads it. The
 * response's success flag chooses between the callback's onSuccess and a generic error string.
 * After a success, the response's user message is also passed to the update center. Exceptions
 * unregister, close the dialog and report the same generic error.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.request.RequestFactory;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RemoveMessageOperation extends SwordRegistryItem {
    private RemoveCallback callback;
    private String tag = "RemoveInboxMessageOperation";
    private String itemId;
    private String messageId;

    private RemoveMessageOperation(String messageId, String itemId, RemoveCallback callback) {
        // Every instance uses this same literal key for both registration and the dialog.
        super("RemoveInboxMessageOperation");
        this.callback = callback;
        this.messageId = messageId;
        this.itemId = itemId;
    }

    public static void start(String messageId, String itemId, RemoveCallback callback) {
        RemoveMessageOperation.put("RemoveInboxMessageOperation", new RemoveMessageOperation(messageId, itemId, callback)).load();
    }

    @Override
    protected void onLoad() {

        super.onLoad();
        SimpleLoadingDialog.show(getKey());
    }

    @Override
    protected Sword<RemoveResponse> createLoader() {
        // Unlike the target operation, the message id is sent under "i" here, with the item id
        // under "iid".
        RequestBody formBody = new FormBody.Builder()
                .add("i", messageId)
                .add("iid", itemId)
                .build();

        return Sword.fromRequestBuilder(() -> buildRequest(formBody),
                RemoveResponse.class, this).build();
    }

    private static Request buildRequest(RequestBody formBody) {
        return RequestFactory.newBuilder(AppConfig.getInstance().removeMessageUrl)
                .post(formBody)
                .build();
    }

    @Override
    public void onSuccess(Object item) {
        handleResponse((RemoveResponse) item);
    }

    public void handleResponse(RemoveResponse response) {
        unregister();
        SimpleLoadingDialog.dismiss(getKey());
        // The callback runs first, and the response's user message is then passed to
        // UpdateCenterUtil.updateOrSave.
        if (response.success) {
            callback.onSuccess();
            UpdateCenterUtil.updateOrSave(response.userMessage);
        } else {
            callback.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
        }
    }

    @Override
    public void onError(Exception e) {
        // On failure the callback receives a generic error message.
        unregister();
        SimpleLoadingDialog.dismiss(getKey());
        Log.i(tag, e.toString());
        callback.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
    }

    @Override
    public void release() {
        super.release();
        SimpleLoadingDialog.dismiss(getKey());
    }

    /**
     * Gson fills this from "success" and "umc"; a missing "success" key leaves it false.
     */
    public static class RemoveResponse {
        @SerializedName("success")
        boolean success;
        @SerializedName("umc")
        TextElement.Basic userMessage;
    }

    /**
     * Reports the remove result with no payload on success, or an error string on failure.
     */
    interface RemoveCallback {
        void onSuccess();

        void onError(String message);
    }
}
