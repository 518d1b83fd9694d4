package ir.quavilin.peltetia.billingr.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;

import io.reactivex.subjects.SingleSubject;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.billingr.pay.AppBuyOperation;
import ir.quavilin.peltetia.billingr.pay.PayOperation;
import ir.quavilin.peltetia.billingr.pay.PayResultModel;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel;
import ir.quavilin.peltetia.common.TypeAdapterFactoryProvider;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
    private String token;

    @Before
    public void setUp() throws Exception {
        token = post("token", null, "udk=device-1").replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        post("login", token, "email=demo%40example.org&password=demo-pass");
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                return new Headers.Builder().add("Authorization", token).build();
            }
        }).setGson(new GsonBuilder().registerTypeAdapterFactory(TypeAdapterFactoryProvider.createFactory()).create());
        AppConfig config = SwordConfig.getInstance().getGson().fromJson("{\"v\":1,\"appBuyUrl\":\"" + store.server().baseUrl()
                + "app/buy\",\"appStatusUrl\":\"" + store.server().baseUrl() + "app/status\"}", AppConfig.class);
        StaticData.register(RuntimeEnvironment.getApplication(), config);
    }

    @Test
    public void unpaidAppIsRefusedThenOwnedOncePaid() throws Exception {
        App.Basic app = App.Basic.builder().setPackageName(PAID_APP).setVersionCode(1).setRating(0).build();
        assertEquals("low credit", buy(app).get());

        store.server().setPaid(PAID_APP);
        SingleSubject<PayResultModel> status = SingleSubject.create();
        new AppStatusOperation("paid-app-status", new AppPurchaseModel(app, null), status).load();
        runUntil(status::hasValue);
        PayResultModel.StatusAppAlreadyOwn owned = (PayResultModel.StatusAppAlreadyOwn) status.getValue();
        assertEquals(PAID_APP, owned.getApp().getPackageName());
        assertNotNull(owned.getApp().getApk());
    }

    @Test
    public void walletCreditFromAPaidCardBuysTheApp() throws Exception {
        store.server().setCardPaid(PRICE);
        String order = post("mpl-token", token, "amount=" + PRICE + "&mobile=09120000000");
        post("mpl/card", null, RequestBody.create(MediaType.parse("application/json"),
                "{\"Token\":\"" + order.replaceAll(".*\"t\":\"([^\"]+)\".*", "$1") + "\",\"CardNumber\":\"6037991234567890\"}"));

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
        runUntil(() -> outcome.get() != null);
        return outcome;
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String post(String path, String token, String form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            body.addEncoded(kv[0], kv[1]);
        }
        return post(path, token, body.build());
    }

    private String post(String path, String token, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(store.server().baseUrl() + path).post(body);
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
