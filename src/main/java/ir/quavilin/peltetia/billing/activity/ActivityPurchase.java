/*
 * Runs one in-app purchase and returns its outcome to the calling activity as a result Intent.
 * Each run gets a random purchase id, which survives recreation through the saved state, and a
 * session object stored in SessionRegistry under that id. Login and purchase progress arrive as
 * bus events filtered by tag: purchase events by the purchase id, login events by the tag of the
 * dialog that asked for them. Only the first outcome is sent.
 */
package ir.quavilin.peltetia.billing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ir.quavilin.peltetia.billing.api.PurchaseRequest;
import ir.quavilin.peltetia.billing.api.model.PurchaseResult;
import ir.quavilin.peltetia.core.account.EventBusHolder;
import ir.quavilin.peltetia.core.account.dialog.LoginDialog;
import ir.quavilin.peltetia.core.account.dialog.LoginEvent;
import ir.quavilin.peltetia.core.events.PurchaseEvent;
import ir.quavilin.peltetia.core.model.ShowDialogEvent;
import ir.quavilin.peltetia.core.util.LocaleHelper;
import ir.quavilin.peltetia.core.util.SessionRegistry;

import java.util.UUID;

public class ActivityPurchase extends FragmentActivity {

    String purchaseId;
    a.a.a.c billingSession;
    /**
     * Set by the first finishWithResponse or finishWithPurchase call; once it is true, later
     * results are dropped, so the first outcome decides what the caller receives.
     */
    private boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleHelper.apply(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) { // the activity has been recreated
            // The id saved in onSaveInstanceState leads back to the same registry entry, which
            // onDestroy keeps unless the activity was finishing; if the lookup returns null, a
            // fresh session is stored under the old id.
            purchaseId = savedInstanceState.getString("key");
            billingSession = SessionRegistry.get(purchaseId);
            if (billingSession == null) {
                billingSession = new a.a.a.c();
                SessionRegistry.put(purchaseId, billingSession);
            }
            a.a.a.c.a().a(this);
            billingSession.a(this);
            // Returning here skips the launch extras, so a recreated activity does not start a
            // second purchase or show a second login dialog.
            return;
        }

        purchaseId = UUID.randomUUID().toString();
        billingSession = new a.a.a.c();
        SessionRegistry.put(purchaseId, billingSession);
        billingSession.a(this);
        a.a.a.c.a().a(this);

        Bundle args = getIntent().getExtras();
        // A false or absent arg_doLogin (getBoolean defaults to false) goes straight to the
        // purchase; true first shows the login dialog tagged dialogRequestLogin.
        boolean skipLogin = !args.getBoolean("arg_doLogin");
        if (skipLogin) {
            startPurchase(args.getString("arg_packageName"),
                    args.getString("arg_sku"),
                    args.getString("arg_developerPayload"));
        } else {
            showLoginDialog("dialogRequestLogin");
        }
    }

    @Override
    protected void onResume() {
        LocaleHelper.apply(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key", purchaseId);
    }

    private void startPurchase(String packageName, String sku, String developerPayload) {
        // When not logged in, it asks for login under dialogPurchaseLogin; a successful login
        // there makes onEvent(LoginEvent) call this method again with the original extras.
        boolean isLoggedIn = EventBusHolder.getInstance().isLoggedIn();
        if (isLoggedIn) {
            new PurchaseRequest(purchaseId, packageName, sku, developerPayload).send();
        } else {
            showLoginDialog("dialogPurchaseLogin");
        }
    }

    private void showLoginDialog(String id) {
        LoginDialog.show(f(), id);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(PurchaseEvent event) {
        // Each run has a fresh UUID, so this check limits the activity to events for its own
        // request.
        if (!event.hasTag(purchaseId)) {
            return;
        }
        switch (event.status) {
            case PURCHASE_SUCCEED:
                PurchaseResult data = (PurchaseResult) event.data;
                finishWithPurchase(0, data.purchaseData, data.signature);
                break;
            case PURCHASE_CANCELED:
                finishWithResponse(Activity.RESULT_CANCELED,
                        1,
                        "user canceled the purchase process");
                break;
            case PURCHASE_LOGIN_REQUIRED:
                showLoginDialog("dialogPurchaseLogin");
                break;
            // Package and SKU errors share RESPONSE_CODE 5 and differ only in the message; these
            // failures finish with RESULT_OK and report the error through RESPONSE_CODE.
            case PURCHASE_PACKAGE_NOT_FOUND:
                finishWithResponse(Activity.RESULT_OK,
                        5,
                        "your app is not register for " +
                        "in-app billing requests, " +
                        "make sure in panel you check your app as a test or it is published.");
                break;
            case PURCHASE_SKU_NOT_FOUND:
                finishWithResponse(Activity.RESULT_OK,
                        5,
                        "the sent sku was not found for your package");
                break;
            case PURCHASE_ITEM_ALREADY_OWNED:
                finishWithResponse(Activity.RESULT_OK,
                        7,
                        "the item is already owned buy user and can't buy it again");
                break;
            case PURCHASE_FAILED:
                finishWithResponse(Activity.RESULT_OK,
                        6,
                        "an unexpected error happened while buying your product");
                break;
        }
    }

    public void onEvent(LoginEvent event) {
        // The request-login flow ends right after a successful login, with RESULT_OK,
        // RESPONSE_CODE 0 and no RESPONSE_MESSAGE, and starts no purchase.
        if (event.hasTag("dialogRequestLogin")) {
            switch (event.status) {
                case LOGIN_SUCCEED:
                    finishWithResponse(Activity.RESULT_OK, 0,
                            null);
                    break;
                case LOGIN_CANCELED:
                    finishWithResponse(Activity.RESULT_CANCELED,
                            1,
                            "user has canceled the login process");
                    break;
            }
        } else if (event.hasTag("dialogPurchaseLogin")) {
            switch (event.status) {
                case LOGIN_SUCCEED:
                    // Reads the same launch extras that onCreate used, so the retried purchase has
                    // the original package, SKU and payload.
                    Bundle args = getIntent().getExtras();
                    startPurchase(args.getString("arg_packageName"),
                            args.getString("arg_sku"),
                            args.getString("arg_developerPayload"));
                    break;
                case LOGIN_CANCELED:
                    finishWithResponse(Activity.RESULT_CANCELED,
                            1,
                            "user has canceled the login process");
                    break;
            }
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(ShowDialogEvent event) {
        event.show(f());
    }

    private void finishWithResponse(
            int resultCode, int resultCodeInIntent, String errorMessage) {
        if (!resultSent) {
            resultSent = true;
            Intent response = new Intent();
            response.putExtra("RESPONSE_CODE", resultCodeInIntent);
            // RESPONSE_MESSAGE is left out when errorMessage is null, as on the request-login
            // success path.
            if (errorMessage != null) {
                response.putExtra("RESPONSE_MESSAGE", errorMessage);
            }
            setResult(resultCode, response);
            finish();
        }
    }

    private void finishWithPurchase(int resultCodeInIntent, String purchaseData,
            String purchaseSignature) {
        if (!resultSent) {
            resultSent = true;
            Intent response = new Intent();
            response.putExtra("RESPONSE_CODE", resultCodeInIntent);
            response.putExtra("INAPP_PURCHASE_DATA", purchaseData);
            response.putExtra("INAPP_DATA_SIGNATURE", purchaseSignature);
            setResult(Activity.RESULT_OK, response);
            finish();
        }
    }

    @Override
    public void finish() {
        // A finish() that comes before any result reports a cancel with RESPONSE_CODE 1; after a
        // result is set, this call adds nothing, and resultSent stops the nested finish() made by
        // finishWithResponse from repeating it.
        finishWithResponse(Activity.RESULT_CANCELED,
                1,
                "user has canceled the purchase process");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a.a.a.c.a().c(this);
        if (billingSession != null) {
            billingSession.c(this);
        }
        // The entry is kept across destroys that are not finishes, so a recreated instance can
        // find the session through the saved id.
        if (isFinishing()) {
            SessionRegistry.remove(purchaseId);
        }
    }
}
