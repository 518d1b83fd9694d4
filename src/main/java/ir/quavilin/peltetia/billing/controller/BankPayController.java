/*
 * Runs a bank payment identified by paymentKey. The controller hands itself to that key's
 * EventBus, opens the bank page through a dispatched start event, and on a successful bank result
 * runs a pay handler that was given this controller as its PayListener. The listener hears
 * BANK_RETURNED first, then SUCCEED from a(Object) or FAILED from d(); an unsuccessful bank result
 * reports CANCELED. Each of these three final statuses calls unregister().
 */
package ir.quavilin.peltetia.billing.controller;

import de.greenrobot.event.EventBus;
import ir.quavilin.peltetia.billing.activity.BankActivity;
import ir.quavilin.peltetia.billing.activity.BankResultEvent;
import ir.quavilin.peltetia.billing.controller.handler.AppPayHandler;
import ir.quavilin.peltetia.billing.controller.handler.CodePayHandler;
import ir.quavilin.peltetia.billing.model.PayListener;
import ir.quavilin.peltetia.core.app.App;
import ir.quavilin.peltetia.core.events.EventDispatcher;
import ir.quavilin.peltetia.core.util.AsyncController;
import ir.quavilin.peltetia.core.util.EventBusProvider;

public class BankPayController
        implements PayListener {

    private String paymentKey;
    private EventBus eventBus;
    private BankPayListener listener;
    private AsyncController paymentHandler;

    public BankPayController(String paymentKey, App app, String deepLinkId, BankPayListener listener) {
        this.paymentKey = paymentKey;
        this.eventBus = EventBusProvider.get(paymentKey);
        this.eventBus.a(this);
        this.listener = listener;

        // A null deepLinkId selects the app handler; otherwise the code handler gets the id.
        if (deepLinkId == null) paymentHandler = new AppPayHandler(app, this);
        else paymentHandler = new CodePayHandler(deepLinkId, this);
    }

    public void openBankPage(int paidPrice) {
        EventDispatcher.dispatch(BankActivity.startEvent(this.paymentKey, paidPrice));
    }

    public void onEvent(BankResultEvent bankResultEvent) {
        // Results carrying another payment key are ignored.
        if (bankResultEvent.matchesKey(paymentKey)) {
            if (bankResultEvent.isSuccessful()) {
                listener.onBankResult(BankPayListener.BankStatus.BANK_RETURNED, null);
                // BANK_RETURNED is reported before the handler starts, and the final status
                // follows through the PayListener overrides.
                paymentHandler.execute(null);
            } else {
                // On cancel, unregister runs before the listener is told, which is the reverse of
                // the order in a(Object) and d().
                this.unregister();
                listener.onBankResult(BankPayListener.BankStatus.CANCELED, null);
            }
        }
    }

    @Override
    public void a(Object object) {
        listener.onBankResult(BankPayListener.BankStatus.SUCCEED, object);
        this.unregister();
    }

    /**
     * a(), b() and c() report nothing and leave the controller on the bus.
     */
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        listener.onBankResult(BankPayListener.BankStatus.FAILED, null);
        this.unregister();
    }

    private void unregister() {
        this.eventBus.c(this);
    }

    public interface BankPayListener {
        void onBankResult(BankStatus bankStatus, Object object);

        enum BankStatus {
            BANK_RETURNED, SUCCEED, CANCELED, FAILED
        }
    }
}
