/*
 * Drives a gift card redemption and turns its outcome into toasts, dialogs and GiftCardResponse
 * values given to the default EventBus. createInstance makes the shared instance and getInstance
 * fetches it. startRedeem must run before cancelRedeem or redeem, since it builds the
 * GiftCardRedeemController they both use and opens the billing session. That controller calls back
 * into onRedeemSuccess or onRedeemFailed, which may record the outcome in response. sendResponse
 * later hands the stored value to the bus.
 */
package ir.quavilin.peltetia.billing.controller.giftcard;

import android.content.Context;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import ir.quavilin.peltetia.billing.BillingStrings;
import ir.quavilin.peltetia.billing.dialog.BillingErrorDialogs;
import ir.quavilin.peltetia.billing.model.BillingSession;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.smartloading.dialog.DialogMessage;
import ir.quavilin.smartloading.dialog.LoadingDialog.LoadingEvent;

import java.util.Locale;

/**
 * Controls gift card charging.
 */

public class GiftCardController implements GiftCardRedeemController.GiftCardRedeemListener {

    public enum GiftCardResponse {
        SUCCEED,
        LOGIN_REQUIRED,
        CANCELED,
        FAILED;
    }

    /**
     * Set only by createInstance; each call replaces the earlier instance.
     */
    private static GiftCardController instance;

    private GiftCardRedeemController redeemController;

    private final Context context;

    /**
     * Stays null until onRedeemSuccess or the FAILED branch of onRedeemFailed sets it, so calling
     * sendResponse before either hands on null.
     */
    private GiftCardResponse response;

    private GiftCardController() {
        context = AppContext.get();
    }

    /**
     * Throws a RuntimeException when createInstance has not run yet.
     */
    public static GiftCardController getInstance() {
        if (instance == null) throw new RuntimeException("instance mustn't be null here");
        return instance;
    }

    public static GiftCardController createInstance() {
        instance = new GiftCardController();
        return instance;
    }

    public void startRedeem() {
        redeemController = new GiftCardRedeemController(this);
        BillingSession.open();
    }

    /**
     * CANCELED goes to the bus at once, without waiting for any callback, and response is left
     * unchanged.
     */
    public void cancelRedeem() {
        redeemController.cancel();
        EventBus.getDefault().d(GiftCardResponse.CANCELED);
    }

    public void redeem(String code) {
        redeemController.execute(code);
    }

    @Override
    public void onRedeemSuccess(int walletAmount, int redeemed) {
        Toast.makeText(context, context.getString(BillingStrings.walletCharged),
                Toast.LENGTH_SHORT).show();

        // The loading dialog tagged "GiftCardDialog" is dismissed and the session is closed before
        // the result message is posted under "giftCardMessage".
        LoadingEvent.post(LoadingEvent.Event.DISMISS, "GiftCardDialog", null);
        BillingSession.close();

        // The redeemed amount, not the wallet total, fills the message: a redeemed value of 5000
        // becomes the string "5000" placed into the redeem_ok_message format.
        final String resultFormat = context.getString(BillingStrings.redeem_ok_message);
        final String toman = "" + redeemed;
        final String body = String.format(Locale.ENGLISH, resultFormat, toman);
        final String ok = context.getString(BillingStrings.ok);
        final DialogMessage dialogMessage = new DialogMessage(body, ok);

        LoadingEvent.post(LoadingEvent.Event.MESSAGE,
                "giftCardMessage",
                dialogMessage);

        this.response = GiftCardResponse.SUCCEED;
    }

    public void sendResponse() {
        EventBus.getDefault().d(response);
    }

    @Override
    public void onRedeemFailed(Cause cause) {
        // Only FAILED closes the billing session and sets response. The card-specific causes only
        // show their own error dialogs, and LOGIN_REQUIRED goes straight to the bus without
        // touching response.
        switch (cause) {
            case LOGIN_REQUIRED:
                EventBus.getDefault().d(GiftCardResponse.LOGIN_REQUIRED);
                break;
            case CARD_NOT_FOUND:
                BillingErrorDialogs.showCardNotFound();
                break;
            case CARD_ALREADY_USED:
                BillingErrorDialogs.showCardAlreadyUsed();
                break;
            case CARD_DISABLED:
                BillingErrorDialogs.showCardDisabled();
                break;
            case CARD_EXPIRED:
                BillingErrorDialogs.showCardExpired();
                break;
            case FAILED:
                response = GiftCardResponse.FAILED;

                LoadingEvent.post(LoadingEvent.Event.DISMISS, null, null);
                BillingSession.close();

                DialogMessage message = new DialogMessage(
                        context.getString(BillingStrings.errorOperationFailed),
                        context.getString(BillingStrings.ok));
                LoadingEvent.post(LoadingEvent.Event.MESSAGE,
                        "giftCardMessage", message);
                break;
        }
    }
}
