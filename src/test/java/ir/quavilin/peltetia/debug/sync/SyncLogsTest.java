/*
 * Points the networking library at a stub store and runs the log sync against it. The setup
 * fetches a device token from the stub's token endpoint and installs it as a global Authorization
 * header. It also registers an AppConfig whose logsUrl is the stub's "logs" path. The test then
 * writes one entry, starts SyncLogs and waits for its callback. It checks that the stub received
 * the text, then polls until the local log store reads back empty.
 */
package ir.quavilin.peltetia.debug.sync;

import static org.junit.Assert.assertTrue;


import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.debug.db.Logs;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import stub.store.StoreRule;

/** The log sync uploads the stored debug logs to the address the app's config names, then clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncLogsTest.App.class)
public class SyncLogsTest {

    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    /**
     * The rule supplies the stub server: its base URL, its token endpoint and its record of what
     * was posted to each path.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    /**
     * The regex keeps only the value of the "a" field from the token reply's JSON. The header
     * below then carries that value verbatim.
     */
    @Before
    public void setUp() throws Exception {
        // The device's token, as the app's token request gets it
        String token = new okhttp3.OkHttpClient().newCall(new Request.Builder().url(store.server().baseUrl() + "token")
                .post(new okhttp3.FormBody.Builder().add("udk", "device-1").build()).build()).execute().body().string()
                .replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        // The listener captures the token, so every request made through SwordConfig carries it.
        // Responses are ignored here.
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                // The raw token is sent with no scheme prefix in front of it.
                return new Headers.Builder().add("Authorization", token).build();
            }
        });
        // The config as the check reply hands it out; only the logs address matters here.
        AppConfig config = SwordConfig.getInstance().getGson()
                .fromJson("{\"v\":1,\"logsUrl\":\"" + store.server().baseUrl() + "logs\"}", AppConfig.class);
        // Only logsUrl matters to this test. It was parsed with the same Gson instance SwordConfig
        // hands out, so field naming follows that instance's rules.
        StaticData.register(RuntimeEnvironment.getApplication(), config);
    }

    @Test
    public void storedLogsAreUploadedThenCleared() throws Exception {
        Logs.log("AppSyncJob", "sync finished");
        // Uses the same polling as the other tests: up to 200 × 10 ms until the entry is readable.
        // The upload would otherwise start with nothing to send.
        for (int i = 0; i < 200 && Logs.get(10).isEmpty(); i++) Thread.sleep(10);

        AtomicBoolean done = new AtomicBoolean();
        // The callback only flips the flag, and AppRunner.await then waits on done::get.
        SyncLogs.get(() -> done.set(true)).start();
        AppRunner.await(done::get);
        // posted("logs") is both the failure message and the subject, so a failure prints what the
        // stub actually received.
        assertTrue(store.server().posted("logs"), store.server().posted("logs").contains("sync finished"));
        // Clearing is polled separately from the callback, again for up to about 2 s, before the
        // final emptiness check.
        for (int i = 0; i < 200 && !Logs.get(10).isEmpty(); i++) Thread.sleep(10);
        assertTrue(Logs.get(10).isEmpty());
    }
}
