package ir.quavilin.peltetia.billingr.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import io.reactivex.subjects.SingleSubject;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billingr.pay.AppBuyOperation;
import ir.quavilin.peltetia.billingr.pay.PayOperation;
import ir.quavilin.peltetia.billingr.pay.PayResultModel;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel;
import ir.quavilin.peltetia.billingr.purchase.ProductInfoDialog;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stub.store.StoreRule;

/**
 * A paid app: the buy is refused while it is unpaid; once the test's own call sets it paid, the status finds it owned;
 * with wallet credit from a card payment the test lets through, the buy goes through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class PaidAppPurchaseTest {
    private static final String PAID_APP = "org.example.weather";
    /** the stand-in's price of PAID_APP */
    private static final int PRICE = 15000;
    @Rule
    public final StoreRule store = new StoreRule();

    private Activity home;

    @Before
    public void logIn() throws Exception {
        home = PageSteps.logIn(PageSteps.start());
    }

    @Test
    public void thePaidAppsButtonOnItsDetailPageShowsThePriceAndOpensThePurchase() throws Exception {
        EditText search = PageSteps.openSearch(home);
        search.setText("weather");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity top = AppRunner.follow(home, a -> PageSteps.searchResults(a) != null && PageSteps.shows(PageSteps.searchResults(a), "Weather"), 30_000);
        PageSteps.tap(PageSteps.scrollTo(PageSteps.find(PageSteps.searchResults(top), RecyclerView.class), "Weather"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null
                && PageSteps.fragment(a, DetailView.class).getPresenter().getDetail() != null, 30_000);

        RecyclerView page = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        AppRunner.await(() -> PageSteps.scrollTo(page, PRICE + " IRR") != null);  // the price, on the app's button
        PageSteps.click(PageSteps.findText(page, PRICE + " IRR"));
        PageSteps.allowPermissions(top);  // the device asks for the storage permissions

        // the status finds it not owned: the product dialog names the app and lists the store's gateways
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ProductInfoDialog.class) != null, 30_000);
        View dialog = PageSteps.dialog(top, ProductInfoDialog.class).getDialog().getWindow().getDecorView();
        for (String text : new String[]{"Weather", "Pay from your credit", "Bank card", "Card (MPL)"}) {
            assertTrue(text, PageSteps.shows(dialog, text));
        }
    }

    @Test
    public void unpaidAppIsRefusedThenOwnedOncePaid() throws Exception {
        App.Basic app = App.Basic.builder().setPackageName(PAID_APP).setVersionCode(1).setRating(0).build();
        assertEquals("low credit", buy(app).get());

        store.server().setPaid(PAID_APP);
        SingleSubject<PayResultModel> status = SingleSubject.create();
        new AppStatusOperation("paid-app-status", new AppPurchaseModel(app, null), status).load();
        AppRunner.await(status::hasValue);
        PayResultModel.StatusAppAlreadyOwn owned = (PayResultModel.StatusAppAlreadyOwn) status.getValue();
        assertEquals(PAID_APP, owned.getApp().getPackageName());
        assertNotNull(owned.getApp().getApk());
    }

    @Test
    public void walletCreditFromAPaidCardBuysTheApp() throws Exception {
        store.server().setCardPaid(PRICE);
        String order = PageSteps.post(store.server(), "mpl-token", AccessTokenRequest.getToken(), "amount=" + PRICE + "&mobile=09120000000");
        String card = "{\"Token\":\"" + order.replaceAll(".*\"t\":\"([^\"]+)\".*", "$1") + "\",\"CardNumber\":\"6037991234567890\"}";
        new OkHttpClient().newCall(new Request.Builder().url(store.server().baseUrl() + "mpl/card")
                .post(RequestBody.create(MediaType.parse("application/json"), card)).build()).execute().close();

        App.Basic app = App.Basic.builder().setPackageName(PAID_APP).setVersionCode(1).setRating(0).build();
        Object outcome = buy(app).get();
        assertTrue(String.valueOf(outcome), outcome instanceof PayResultModel.PayAppSuccess);
        assertNotNull(((PayResultModel.PayAppSuccess) outcome).getApp().getApk());
    }

    private static AtomicReference<Object> buy(App.Basic app) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        new AppBuyOperation(app).start(new PayOperation.PayListener() {
            @Override
            public void onSuccess(PayResultModel result) {
                outcome.set(result);
            }

            @Override
            public void onLoginRequired() {
                outcome.set("login");
            }

            @Override
            public void onLowCredit() {
                outcome.set("low credit");
            }

            @Override
            public void onFailed(String errorMsg) {
                outcome.set("failed: " + errorMsg);
            }
        });
        AppRunner.await(() -> outcome.get() != null);
        return outcome;
    }
}
