package ir.quavilin.peltetia.core.referral;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.store.StoreServer;

/** The referral tests' start: the demo user signed in on the store, then the drawer's "Points" page (page atom 126). */
public final class PointsPage {
    private PointsPage() {
    }

    /** Signs the demo user in on the store, gives the app that token and lets it run its check, as the launcher does. */
    public static void signIn(StoreServer server) throws Exception {
        String token = post(server, "token", null, "udk=referral-device").replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        post(server, "login", token, "email=demo%40example.org&password=demo-pass");
        AccessTokenRequest.setToken(token);
        CheckHandler.getInstance().reload();
        runUntil(() -> !CheckHandler.getInstance().isSetupRequired() && IaUser.isLoggedIn());
    }

    /** Opens the page of the drawer's "Points" item, as a tap on it does, and waits for its gifts. */
    public static Activity open(StoreServer server) throws InterruptedException {
        NetworkElement points = AppContext.gson().fromJson("{\"e_a\":\"126\",\"e_i\":\"points\",\"tt\":\"Points\",\"u\":\""
                + server.baseUrl() + "points\"}", NetworkElement.Basic.class);
        Activity activity = Robolectric.buildActivity(TargetActivity.class,
                TargetActivity.newIntent(RuntimeEnvironment.getApplication(), points)).setup().get();
        runUntil(() -> AppRunner.screenText(activity).contains("Take"));
        assertTrue(AppRunner.screenText(activity).toString(), AppRunner.screenText(activity).contains("1500 points"));
        return activity;
    }

    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static String post(StoreServer server, String path, String token, String form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            body.addEncoded(kv[0], kv[1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
