/*
 * Runs a single redeem request at a time by registering itself in the SwordRegistryItem registry
 * under requestTag. redeem creates and loads an item only when none is registered. Loading shows
 * RedeemResultDialog and posts the code as a form field to the redeem URL. On success the returned
 * element is saved through UpdateCenterUtil and the amount is shown in the dialog. On error the
 * status code is mapped to a message for the callback and the loading dialog is dismissed. Both
 * outcomes unregister the item first.
 */
package ir.quavilin.peltetia.universe.redeem;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.PasswordCallback;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class RedeemPresenter extends SwordRegistryItem {

    /**
     * A random UUID made once per class load. RedeemResultDialog uses the same tag, so it keys
     * both the registry entry and the dialog.
     */
    final static String requestTag = UUID.randomUUID().toString();
    private String code;
    private RedeemCallback callback;

    private RedeemPresenter(String code) {
        super(requestTag);
        this.code = code;
    }

    public static RedeemPresenter getCurrent() {
        return (RedeemPresenter) get(requestTag);
    }
    /**
     * password holds the gift code typed in RedeemFragment.
     */
    public static void redeem(String password, RedeemCallback callback) {
        RedeemPresenter current = getCurrent();
        // While a request is registered, a second call is dropped, and its callback is never used.
        if (current == null) {
            current = new RedeemPresenter(password);
            current.setCallback(callback);
            put(requestTag, current).load();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        RedeemResultDialog.showDialog();
    }

    @Override
    protected Sword<RedeemResponse> createLoader() {
        RequestBody requestBody = new FormBody.Builder().add("code", code).build();
        // The request is built lazily through the supplier; the response is parsed as
        // RedeemResponse and reported back to this item.
        return Sword.fromRequestBuilder(() -> buildRequest(requestBody), RedeemResponse.class, this).build();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getRedeemUrl()).post(body).build();
    }

    @Override
    public void onSuccess(Object result) {
        onRedeemed((RedeemResponse) result);
    }

    public void onRedeemed(RedeemResponse response) {
        // Unregistering first lets a new redeem start even when the response is null and nothing
        // else happens.
        unregister();
        if (response == null) return;
        UpdateCenterUtil.updateOrSave(response.element);
        RedeemResultDialog.showSuccess(response.getRedeemAmount());
    }

    @Override
    public void onError(Exception e) {
        unregister();
        int errorCode = ErrorUtils.getErrorCode(e);
        // Known codes get specific messages: 444 is a wrong code, 449 already used, 450 disabled,
        // 451 expired. For example, a 449 error shows redeem_code_already_used, and any other code
        // falls back to ErrorUtils.getErrorMessage.
        switch (errorCode) {
            case 444:
                callback.onMessage(AppContext.getContext().getString(R.string.redeem_wrong_code));
                break;
            case 450:
                callback.onMessage(AppContext.getContext().getString(R.string.redeem_code_disabled));
                break;
            case 451:
                callback.onMessage(AppContext.getContext().getString(R.string.redeem_code_expired));
                break;
            case 449:
                callback.onMessage(AppContext.getContext().getString(R.string.redeem_code_already_used));
                break;
            default:
                callback.onMessage(ErrorUtils.getErrorMessage(e));
                break;
        }
        // Closes the loading dialog that listens under this item's key.
        LoadingDialog.LoadingEvent.postDismiss(getKey());
    }

    /**
     * Used by RedeemResultDialog when the user cancels the dialog while a request is pending.
     */
    public void cancel() {
        super.release();
    }

    public void setCallback(RedeemCallback callback) {
        this.callback = callback;
    }

    public interface RedeemCallback extends PasswordCallback {
        void onMessage(String message);
    }

    /**
     * Gson maps the JSON field "b" to the element and "ra" to the redeemed amount.
     */
    static class RedeemResponse {
        @SerializedName(value = "b")
        private TextElement.Basic element;
        @SerializedName(value = "ra")
        private int redeemAmount;

        int getRedeemAmount() {
            return redeemAmount;
        }
    }
}
