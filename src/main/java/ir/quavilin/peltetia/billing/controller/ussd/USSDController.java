/*
 * Runs one USSD payment flow for a dialog tag. start stores the request and its extra data, opens
 * a billing session on the tag's EventBus and starts the request. UssdDialogEvent actions for the
 * same tag then either cancel the task or run it with the USSD code, and the UssdCallbacks results
 * decide the next step. A CHARGE request ends once the USSD is confirmed, while BUY_APP and IN_APP
 * go on to a pay handler whose PayListener result ends the flow. Any error shows a message and
 * sets failed, so the next action 1 reports FAILED to the listener.
 */
package ir.quavilin.peltetia.billing.controller.ussd;

import de.greenrobot.event.EventBus;

import ir.quavilin.peltetia.billing.BillingStrings;
import ir.quavilin.peltetia.billing.controller.payment.AppPayHandler;
import ir.quavilin.peltetia.billing.controller.payment.CodePayHandler;
import ir.quavilin.peltetia.billing.dialog.UssdLoadingDialog;
import ir.quavilin.peltetia.billing.model.BillingSession;
import ir.quavilin.peltetia.billing.model.PayListener;
import ir.quavilin.peltetia.billing.model.PaymentCallback;
import ir.quavilin.peltetia.billing.model.USSDRequest;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.core.app.AppInfo;
import ir.quavilin.peltetia.core.util.EventBusProvider;
import ir.quavilin.smartloading.dialog.DialogMessage;
import ir.quavilin.smartloading.dialog.LoadingDialog;
import ir.quavilin.smartloading.dialog.LoadingDialog.LoadingEvent;

/**
 * Controls ussd requests.
 */

public class USSDController implements UssdCallbacks, PayListener {

    public interface USSDListener {
        enum Status {
            SUCCEED,
            FAILED
        }

        void onResult(Status status, Object result);
    }

    private final String dialogTag;

    private UssdRequestTask requestTask;

    private USSDListener listener;

    /**
     * Replaced on each start; onEvent reads its ussdCode and onUssdConfirmed reads its
     * requestType.
     */
    private USSDRequest request;

    /**
     * Set by showError and cleared by start. It turns the next action 1 into a FAILED result
     * instead of running the request task.
     */
    private boolean failed;

    /**
     * Holds the AppInfo for BUY_APP or the product id for IN_APP. start leaves it unchanged for
     * other request types, and onUssdConfirmed casts it back according to requestType.
     */
    private Object extra;

    private EventBus eventBus;

    public USSDController(String dialogTag, USSDListener listener) {
        this.eventBus = EventBusProvider.forTag(dialogTag);
        this.eventBus.a(this);

        this.dialogTag = dialogTag;
        this.listener = listener;
    }

    public void start(USSDRequest request, final PaymentCallback callback) {
        start(request, callback, null, null);
    }

    public void start(USSDRequest request, final PaymentCallback callback, AppInfo context,
                      String productId) {
        this.request = request;
        if (request.requestType == USSDRequest.Request.BUY_APP)
            extra = context;
        else if (request.requestType == USSDRequest.Request.IN_APP)
            extra = productId;
        failed = false;
        // Registers again, since an earlier failure or cancel unregistered this controller.
        eventBus.c(this);
        eventBus.a(this);
        // A fresh task is made on each start, replacing any that an earlier action 0 cancelled.
        requestTask = new UssdRequestTask(this);
        BillingSession.openFor(eventBus, dialogTag);
        request.start(callback);
    }

    public void onEvent(UssdDialogEvent event) {
        if (!event.isFor(dialogTag))
            return;

        switch (event.getAction()) {
            case 0:
                requestTask.cancel();
                unregister();
                break;
            case 1:
                // When failed is set, an error message is already showing, so this action
                // dismisses it and reports FAILED. Otherwise the loading dialog is shown and the
                // USSD code is passed to the task.
                if (failed) {
                    LoadingEvent.dismiss(LoadingDialog.tagFor(UssdLoadingDialog.class, dialogTag));
                    listener.onResult(USSDListener.Status.FAILED, null);
                    unregister();
                } else {
                    LoadingEvent.showLoading(LoadingDialog.tagFor(UssdLoadingDialog.class, dialogTag));
                    requestTask.execute(request.ussdCode);
                }
                break;
        }
    }

    @Override
    public void onUssdConfirmed() {
        LoadingEvent.dismiss(LoadingDialog.tagFor(UssdLoadingDialog.class, dialogTag));

        // Only CHARGE reports success here. BUY_APP and IN_APP do not call unregister until their
        // pay handler reaches onPaySuccess.
        switch (request.requestType) {
            case CHARGE:
                listener.onResult(USSDListener.Status.SUCCEED, null);
                unregister();
                break;
            case BUY_APP:
                new AppPayHandler((AppInfo) extra, this).execute(null);
                break;
            case IN_APP:
                new CodePayHandler((String) extra, this).execute(null);
                break;
        }
    }

    @Override
    public void onUssdConfirmFailed() {
        showError(BillingStrings.ussd_confirmFailed);
    }

    @Override
    public void onPaySuccess(Object result) {
        listener.onResult(USSDListener.Status.SUCCEED, result);
        unregister();
    }

    @Override
    public void onLaunchSkipped() {
    }

    @Override
    public void onLaunched() {
    }

    @Override
    public void onLaunchFailed() {
    }

    @Override
    public void onPayFailed() {
        showError(BillingStrings.errorOperationFailed);
    }

    private void showError(int msg) {
        DialogMessage message = new DialogMessage(
                AppContext.get().getString(msg),
                AppContext.get().getString(BillingStrings.ok));
        LoadingEvent.showMessage(LoadingDialog.tagFor(UssdLoadingDialog.class, dialogTag), message);
        failed = true;
    }

    private void unregister() {
        eventBus.c(this);
    }
}
