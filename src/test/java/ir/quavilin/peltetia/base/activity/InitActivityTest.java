package ir.quavilin.peltetia.base.activity;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.peltetia.lib.universe.UniverseTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import stub.store.StoreRule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a device gives the program a process of its own: the singletons it starts stay here.
@Config(instrumentedPackages = "ir.quavilin.peltetia.base.activity")
public class InitActivityTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    /** Launcher, introduction (left for good), then the home page with the stand-in's rows on screen. */
    @Test
    public void launcherOpensTheHomePageServedByTheStore() throws Exception {
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(top instanceof IntroductionActivity);
        assertTrue(UserPolicy.shouldReturnHome()); // phone verification inside the introduction leads home
        top.findViewById(R.id.btn_enter).performClick();
        top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        assertFalse(UserPolicy.shouldReturnHome());

        assertTrue(top instanceof TargetActivity);
        JsonObject firstRow = homePage().getAsJsonArray("e").get(0).getAsJsonObject();
        String rowTitle = firstRow.getAsJsonObject("h").get("tl").getAsString();
        String firstApp = firstRow.getAsJsonArray("e").get(0).getAsJsonObject().get("n").getAsString();
        List<String> screen = AppRunner.screenText(top);
        assertTrue(screen.toString(), screen.contains(rowTitle) && screen.contains(firstApp));
    }

    private JsonObject homePage() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(store.server().baseUrl() + "page/home").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("udk", "test");
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
