package ir.quavilin.peltetia.billing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billing.PelteTiaIabService;
import ir.quavilin.peltetia.billingr.purchase.ActivityPurchase;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

/** Another app binds the billing service, asks for the details of its SKUs and for the intent that buys one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InAppBillingServiceTest.TestApp.class)
public class InAppBillingServiceTest {

    public static class TestApp extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    @Rule
    public final StoreRule store = new StoreRule();

    @Before
    public void setUp() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String token;
        try (Response r = client.newCall(new Request.Builder().url(store.server().baseUrl() + "token")
                .post(new FormBody.Builder().add("udk", "device-1").build()).build()).execute()) {
            token = r.body().string().replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        }
        client.newCall(new Request.Builder().url(store.server().baseUrl() + "login").header("Authorization", token)
                .post(new FormBody.Builder().add("email", "demo@example.org").add("password", "demo-pass").build())
                .build()).execute().close();
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                return new Headers.Builder().add("Authorization", token).build();
            }
        });
        AppConfig config = SwordConfig.getInstance().getGson().fromJson(
                "{\"v\":1,\"toc\":{\"productsUrl\":\"" + store.server().baseUrl() + "iab/products\"}}", AppConfig.class);
        StaticData.register(RuntimeEnvironment.getApplication(), config);
    }

    @Test
    public void boundServiceGivesSkuDetailsAndBuyIntent() throws Exception {
        Intent bind = new Intent("ir.quavilin.peltetia.billing.InAppBillingService.BIND");
        IBinder binder = Robolectric.buildService(InAppBillingService.class, bind).create().get().onBind(bind);
        PelteTiaIabService service = PelteTiaIabService.Stub.asInterface(binder);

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
        assertTrue(list.get(0), list.get(0).contains("\"productId\":\"premium\""));

        Bundle buy = service.getBuyIntent(3, "org.example.chess", "premium", "inapp", "payload-1");
        assertEquals(0, buy.getInt("RESPONSE_CODE"));
        Intent purchase = shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent();
        assertEquals(ActivityPurchase.class.getName(), purchase.getComponent().getClassName());
        assertEquals("premium", purchase.getStringExtra(ActivityPurchase.ARG_SKU));
        assertEquals("payload-1", purchase.getStringExtra(ActivityPurchase.ARG_DEVELOPER_PAYLOAD));
    }
}
