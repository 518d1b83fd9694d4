/*
 * Claims a gift code over the network and reports the result to a TakeGiftCallback as one string.
 * takeGift puts a new operation under the shared session id and loads it, and the loader from
 * createLoader builds its request from the code. A successful response saves its prize through
 * UpdateCenterUtil before the listener gets the message; a failed flag, a null body or an
 * exception goes to the listener's onError.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.util.NumberParser;
import com.peltetia.lib.sword.request.RequestFactory;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import java.util.UUID;

import okhttp3.Request;

public class TakeGiftOperation extends SwordRegistryItem<TakeGiftResponse> {
    /**
     * One random value per class load, shared by every operation; the constructor's parameter of
     * the same name shadows it.
     */
    static final String sessionId = UUID.randomUUID().toString();
    private TakeGiftCallback listener;
    private String code;

    protected TakeGiftOperation(String sessionId, TakeGiftCallback listener, String code) {
        super(sessionId);
        this.listener = listener;
        this.code = code;
    }

    /**
     * Each call creates a fresh operation but registers it under the same static sessionId, then
     * loads it at once.
     */
    public static void takeGift(TakeGiftCallback listener, String codeId) {
        put(sessionId, new TakeGiftOperation(sessionId, listener, codeId)).load();
    }

    @Override
    public void onSuccess(TakeGiftResponse response) {
        if (response != null) {
            if (response.success) {
                UpdateCenterUtil.updateOrSave(response.prize);
                listener.onSuccess(response.message);
            } else {
                listener.onError(response.message);
            }
        } else {
            listener.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
        }
    }

    @Override
    public void onError(Exception error) {
        unregister();
        Log.i("TakeGiftOperation", error.toString());
        // status 462 carries a message from the server that is shown as is
        if (Integer.valueOf(462).equals(NumberParser.getCode(error))) {
            listener.onError(NumberParser.getMessage(error));
        } else {
            listener.onError(AppContext.getContext().getResources().getString(R.string.errorOperationFailed));
        }
    }

    private Request buildRequest() {
        return RequestFactory.newBuilder(code).build();
    }

    @Override
    protected Sword<TakeGiftResponse> createLoader() {
        // Passes a method reference, so the request for code is built only when the loader calls
        // it, not here.
        return Sword.fromRequestBuilder(this::buildRequest, TakeGiftResponse.class, this).build();
    }

    /**
     * Both methods receive text ready to show: the server's message or the localized fallback.
     */
    interface TakeGiftCallback {
        void onSuccess(String str);

        void onError(String str);
    }
}
