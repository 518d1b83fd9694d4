/*
 * Runs a wallet payment for one paymentKey. checkCreditAndPay compares the user's balance with the
 * required credit and asks BillingSession either to pay with credit or to request credit. Wallet
 * events for the same key then send a WalletRequest, run the pay handler with the event's data, or
 * cancel. The callback overrides either report a WalletStatus to the listener or show a toast and
 * call PayDialog.onPayFailed. Only notifyListener calls the bus's c with this.
 */
package ir.quavilin.peltetia.billing.controller;

import android.widget.Toast;

import de.greenrobot.event.EventBus;
import ir.quavilin.peltetia.billing.BillingStrings;
import ir.quavilin.peltetia.billing.controller.handler.AppPayHandler;
import ir.quavilin.peltetia.billing.controller.handler.CodePayHandler;
import ir.quavilin.peltetia.billing.dialog.PayDialog;
import ir.quavilin.peltetia.billing.model.BillingSession;
import ir.quavilin.peltetia.billing.model.PayListener;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.core.app.App;
import ir.quavilin.peltetia.core.user.AppUser;
import ir.quavilin.peltetia.core.util.AsyncController;
import ir.quavilin.peltetia.core.util.EventBusProvider;

public class WalletPayController implements WalletCallback,
        PayListener {

    EventBus eventBus;
    String paymentKey;
    private WalletPayListener listener;
    private AsyncController<?, String> paymentHandler;
    /**
     * Kept so that e() can repeat the check with the same amount; it is 0 until checkCreditAndPay
     * runs.
     */
    private int requiredCredit;

    public WalletPayController(String paymentKey, App app, String deepLinkId, WalletPayListener listener) {
        this.paymentKey = paymentKey;
        this.eventBus = EventBusProvider.get(paymentKey);
        this.eventBus.a(this);
        this.listener = listener;

        if (deepLinkId == null) paymentHandler = new AppPayHandler(app, this);
        else paymentHandler = new CodePayHandler(deepLinkId, this);
    }

    public void checkCreditAndPay(int requiredCredit) {
        this.requiredCredit = requiredCredit;

        // An equal balance counts as enough: with 500 required, a balance of 500 pays with credit,
        // while 499 requests credit.
        if (AppUser.getInstance().getBalance() >= requiredCredit) {
            BillingSession.payWithCredit(paymentKey);
        } else {
            BillingSession.requestCredit(paymentKey);
        }
    }

    public void onEvent(WalletEvent event) {
        if (event.matchesKey(paymentKey)) {
            // Any action other than 1, 2 or 3 is ignored.
            switch (event.getAction()) {
                case 1:
                    new WalletRequest(paymentKey, this).send();
                    break;
                case 2:
                    // The event data is cast to String, so any other type throws
                    // ClassCastException.
                    paymentHandler.execute((String) event.getData());
                    break;
                case 3:
                    // The handler is cancelled before the listener hears CANCELED.
                    paymentHandler.cancel();
                    notifyListener(WalletPayListener.WalletStatus.CANCELED, null);
                    break;
            }
        }
    }

    @Override
    public void a(Object object) {
        PayDialog.dismiss(paymentKey);
        notifyListener(WalletPayListener.WalletStatus.SUCCEED, object);
    }

    @Override
    public void a() {
        PayDialog.dismiss(paymentKey);
        notifyListener(WalletPayListener.WalletStatus.LOGIN_REQUIRED, null);
    }

    @Override
    public void b() {
        // b() and d() neither notify the listener nor call c on the bus; only the dialog is told
        // the payment failed.
        Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(BillingStrings.errorWrongPasswordBilling), Toast.LENGTH_SHORT).show();
        PayDialog.onPayFailed(paymentKey);
    }

    @Override
    public void c() {
        PayDialog.dismiss(paymentKey);
        notifyListener(WalletPayListener.WalletStatus.NOT_ENOUGH_CREDIT, null);
    }

    @Override
    public void d() {
        Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(BillingStrings.errorOperationFailed), Toast.LENGTH_SHORT).show();
        PayDialog.onPayFailed(paymentKey);
    }

    @Override
    public void e() {
        // Repeats the balance check with the stored amount. If checkCreditAndPay never ran, the
        // amount is 0 and any non-negative balance pays with credit.
        checkCreditAndPay(requiredCredit);
    }

    @Override
    public void f() {
        // Unlike action 3, this reports CANCELED without cancelling the pay handler.
        notifyListener(WalletPayListener.WalletStatus.CANCELED, null);
    }

    /**
     * The listener is told first, and only afterwards does c(this) run on the bus.
     */
    private void notifyListener(WalletPayListener.WalletStatus walletStatus, Object object) {
        listener.onWalletResult(walletStatus, object);
        eventBus.c(this);
    }

    public interface WalletPayListener {
        void onWalletResult(WalletStatus walletStatus, Object object);

        enum WalletStatus {
            SUCCEED, LOGIN_REQUIRED, NOT_ENOUGH_CREDIT, CANCELED
        }
    }
}
