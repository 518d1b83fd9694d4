package ir.quavilin.peltetia.appr.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.store.StoreRule;

/** An app of the store's list is downloaded from the stand-in (as the program sets up ford) and ends in the installer intent, started when the finished download reaches the program's DownloadFinishedListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class AppDownloadTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aFreeAppIsDownloadedThenHandedToTheInstaller() throws Exception {
        String list = new OkHttpClient().newCall(new Request.Builder().url(store.server().baseUrl() + "list/tools")
                .header("udk", "device-1").build()).execute().body().string();
        JsonObject first = new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("e").get(0).getAsJsonObject();
        App app = AppUtils.fromAppElement((AppElement) AppContext.gson().fromJson(first, Element.class));

        app.download();
        FordJob job = null;
        for (int i = 0; i < 1000 && (job == null || !job.isComplete()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            job = AppUtils.getJob(app.getPackageName(), app.getVersionCode());
            Thread.sleep(10);
        }
        assertNotNull(job);
        assertTrue(job.isComplete());

        // the finished state reaches DownloadFinishedListener through ford's publisher, which starts the install
        Intent install = null;
        for (int i = 0; i < 500 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(AppContext.get().getFileProviderAuthority(), install.getData().getAuthority());
    }
}
