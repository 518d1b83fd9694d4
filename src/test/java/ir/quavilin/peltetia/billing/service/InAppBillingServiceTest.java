/*
 * Tests the in-app billing service as another app would reach it. bind builds the service with
 * Robolectric, calls onBind and wraps the binder with Stub.asInterface, all in the same process.
 * Each test starts signed in through the @Before and asks for "org.example.chess" with API version
 * 3. openPurchase launches the saved intent of the returned PendingIntent and waits until the
 * product dialog lists USSD. One test cancels that dialog and reads the activity's result; another
 * picks USSD and reads the tel: URI of the activity started next.
 */
package ir.quavilin.peltetia.billing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billing.PelteTiaIabService;
import ir.quavilin.peltetia.billingr.purchase.ActivityPurchase;
import ir.quavilin.peltetia.billingr.purchase.ProductInfoDialog;
import ir.quavilin.peltetia.universe.PageSteps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import stub.store.StoreRule;

/**
 * Another app binds the billing service, asks for the details of its SKUs and for the intent that buys one; the
 * user, signed in from the program's start, cancels the product dialog that intent opens, and the app gets
 * USER_CANCELED; paying by USSD instead dials the gateway's in-app code, which ends in the store's order number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class InAppBillingServiceTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Before
    public void logIn() throws Exception {
        // The program is started and signed in before each test, so the purchase screens find a
        // user.
        PageSteps.logIn(PageSteps.start());
    }

    @Test
    public void boundServiceGivesSkuDetailsAndBuyIntent() throws Exception {
        PelteTiaIabService service = bind();

        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList("premium")));
        // the service blocks its caller until the store answers, so it is asked off the main thread
        CompletableFuture<Bundle> details = CompletableFuture.supplyAsync(() -> {
            try {
                return service.getSkuDetails(3, "org.example.chess", "inapp", skus);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        AppRunner.runUntil(details::isDone, 5_000);
        assertEquals(0, details.get().getInt("RESPONSE_CODE"));
        ArrayList<String> list = details.get().getStringArrayList("DETAILS_LIST");
        assertEquals(1, list.size());
        // One entry for the one SKU asked; it is checked by substring, not parsed, so the JSON
        // must carry exactly "productId":"premium" with no space.
        assertTrue(list.get(0), list.get(0).contains("\"productId\":\"premium\""));

        Bundle buy = service.getBuyIntent(3, "org.example.chess", "premium", "inapp", "payload-1");
        assertEquals(0, buy.getInt("RESPONSE_CODE"));
        // The shadow gives the PendingIntent's saved intent without sending it, so the target
        // class and the extras can be checked.
        Intent purchase = shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent();
        assertEquals(ActivityPurchase.class.getName(), purchase.getComponent().getClassName());
        assertEquals("premium", purchase.getStringExtra(ActivityPurchase.ARG_SKU));
        assertEquals("payload-1", purchase.getStringExtra(ActivityPurchase.ARG_DEVELOPER_PAYLOAD));
    }

    @Test
    public void cancellingTheProductDialogGivesUserCanceled() throws Exception {
        Activity purchase = openPurchase("hints_10", "payload-2");
        assertTrue(purchase instanceof ActivityPurchase);
        assertNotNull(PageSteps.dialog(purchase, ProductInfoDialog.class));

        // cancel, unlike dismiss, runs the dialog's cancel path, which this test expects to end
        // the purchase.
        PageSteps.dialog(purchase, ProductInfoDialog.class).getDialog().cancel();
        purchase = AppRunner.follow(purchase, Activity::isFinishing, 10_000);
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
        // The extra defaults to -1, so a result intent without a response code fails rather than
        // passing.
        assertEquals(InAppBillingServiceStub.RESULT_USER_CANCELED,
                shadowOf(purchase).getResultIntent().getIntExtra(InAppBillingServiceStub.RESPONSE_CODE, -1));
    }

    @Test
    public void payingByUssdDialsTheOrderNumber() throws Exception {
        Activity purchase = openPurchase("premium", "payload-3");
        PageSteps.click(PageSteps.findText(gateways(purchase), "USSD"));
        // Waits for any started activity, then takes the next one as the dial; earlier starts
        // would be taken first.
        AppRunner.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        // the gateway's in-app code (*733*2*%1$s*%4$s#): the price and a 0, then the store's order number
        String dialled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        // \d+ accepts an order number of any length, while the price part of the number is fixed.
        assertTrue(dialled, dialled.matches("tel:\\*733\\*2\\*300000\\*\\d+#"));
    }

    /** The other app starts the buy intent of this SKU for its result; returns once the product dialog lists the gateways. */
    private Activity openPurchase(String sku, String payload) throws Exception {
        Bundle buy = bind().getBuyIntent(3, "org.example.chess", sku, "inapp", payload);
        // The purchase screen is launched from the saved intent itself, then followed until the
        // product dialog lists "USSD".
        return AppRunner.follow(AppRunner.launch(shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent()),
                a -> PageSteps.dialog(a, ProductInfoDialog.class) != null && PageSteps.shows(gateways(a), "USSD"), 30_000);
    }

    private static View gateways(Activity purchase) {
        return PageSteps.dialog(purchase, ProductInfoDialog.class).getDialog().getWindow().getDecorView();
    }

    private static PelteTiaIabService bind() {
        Intent bind = new Intent("ir.quavilin.peltetia.billing.InAppBillingService.BIND");
        // create() runs the service's onCreate before onBind, which is given the same Intent.
        IBinder binder = Robolectric.buildService(InAppBillingService.class, bind).create().get().onBind(bind);
        return PelteTiaIabService.Stub.asInterface(binder);
    }
}
