/*
 * Performs the gift card redeem web call and reduces its result to GiftCardRedeemListener
 * callbacks. createRedeemRequest builds an uncached, IMMEDIATE-priority request that carries the
 * card code. onSuccess reads the reply as the redeemed Integer and reports it together with the
 * user's current wallet amount. onError maps the HTTP status to a Cause and reports that.
 */
package ir.quavilin.peltetia.billing.controller.giftcard;

import com.android.volley.Request.Priority;
import com.android.volley.VolleyError;
import com.android.volley.gson.GsonResponseError;

import ir.quavilin.peltetia.billing.common.BillingDialogArgs;
import ir.quavilin.peltetia.core.user.AppUser;
import ir.quavilin.peltetia.core.util.AsyncController;
import ir.quavilin.smartwebservice.WebServiceRequest;

import org.apache.http.HttpStatus;

/**
 * Api call for redeeming a gift card.
 */

public class GiftCardRedeemController extends AsyncController {

    public interface GiftCardRedeemListener {

        void onRedeemSuccess(int walletAmount, int redeemed);

        void onRedeemFailed(Cause cause);

        enum Cause {
            LOGIN_REQUIRED,
            CARD_NOT_FOUND,
            CARD_ALREADY_USED,
            CARD_DISABLED,
            CARD_EXPIRED,
            FAILED
        }
    }

    private GiftCardRedeemListener listener;

    public GiftCardRedeemController(GiftCardRedeemListener listener) {
        this.listener = listener;
    }

    public WebServiceRequest<Integer> createRedeemRequest(String code) {
        WebServiceRequest<Integer> request = new WebServiceRequest<>(
                BillingDialogArgs.REDEEM_GIFT_CARD, this);
        request.setShouldCache(false);
        request.setPriority(Priority.IMMEDIATE);
        request.addParam("code", code);
        return request;
    }

    @Override
    public void onSuccess(Object response) {
        onRedeemed((Integer) response);
    }

    /**
     * The code arrives as an Object and must be a String, or the cast throws.
     */
    @Override
    public WebServiceRequest createRequest(Object code) {
        return createRedeemRequest((String) code);
    }

    /**
     * The wallet amount is read from AppUser when the callback runs, not taken from the response.
     */
    public void onRedeemed(Integer response) {
        listener.onRedeemSuccess(AppUser.getInstance().getWalletAmount(), response.intValue());
    }

    @Override
    public void onError(VolleyError error) {
        GiftCardRedeemListener.Cause cause;
        // Each status maps to exactly one Cause. For example, 401 gives LOGIN_REQUIRED, 470 gives
        // CARD_DISABLED, and any unlisted status such as 500 gives FAILED.
        switch (GsonResponseError.getStatus(error)) {
            case HttpStatus.SC_UNAUTHORIZED:
                cause = GiftCardRedeemListener.Cause.LOGIN_REQUIRED;
                break;
            case HttpStatus.SC_NOT_FOUND:
                cause = GiftCardRedeemListener.Cause.CARD_NOT_FOUND;
                break;
            case 469:
                cause = GiftCardRedeemListener.Cause.CARD_ALREADY_USED;
                break;
            case 470:
                cause = GiftCardRedeemListener.Cause.CARD_DISABLED;
                break;
            case 471:
                cause = GiftCardRedeemListener.Cause.CARD_EXPIRED;
                break;
            default:
                cause = GiftCardRedeemListener.Cause.FAILED;
        }
        listener.onRedeemFailed(cause);
    }
}
