/*
 * Drives the program from its launcher through the introduction to the home page under
 * Robolectric, then checks that page against the StoreRule server's own answer. The test asks the
 * server itself for "page/home", takes the first row's heading and first app name, and requires
 * both in the screen's text. It then scrolls the home list down and back up, and checks that the
 * row shows at full alpha and sits below the toolbars. UniverseTestSupport.stop is called after
 * every test.
 */
package ir.quavilin.peltetia.base.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.list.HomeFragment;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import stub.store.StoreRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a device gives the program a process of its own: the singletons it starts stay here.
@Config(instrumentedPackages = "ir.quavilin.peltetia.base.activity")
public class InitActivityTest {
    /**
     * The rule's server is also the one homePage asks, so the texts the test expects come from the
     * same server that serves the program's pages.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    /** Launcher, introduction (left for good), then the home page with the stand-in's rows on screen. */
    @Test
    public void launcherOpensTheHomePageServedByTheStore() throws Exception {
        // follow is given a wait condition and a 60 000 ms limit, and its result is used as the
        // activity now on top; on this first run it has to be the introduction, or the next
        // assertion fails.
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(top instanceof IntroductionActivity);
        assertTrue(UserPolicy.shouldReturnHome()); // phone verification inside the introduction leads home
        // A plain performClick is enough here, since this test does not check where the button
        // lies; ScreenWalkTest does that.
        top.findViewById(R.id.btn_enter).performClick();
        top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        assertFalse(UserPolicy.shouldReturnHome());

        assertTrue(top instanceof TargetActivity);
        // The first element of "e" is taken as the first row; its "h"."tl" is the text expected as
        // the row's heading, and the "n" of the first element of the row's own "e" is the text
        // expected for its first app.
        JsonObject firstRow = homePage().getAsJsonArray("e").get(0).getAsJsonObject();
        String rowTitle = firstRow.getAsJsonObject("h").get("tl").getAsString();
        String firstApp = firstRow.getAsJsonArray("e").get(0).getAsJsonObject().get("n").getAsString();
        List<String> screen = AppRunner.screenText(top);
        // The whole screen text is the failure message, so a failing run shows what was on screen
        // instead.
        assertTrue(screen.toString(), screen.contains(rowTitle) && screen.contains(firstApp));

        // scrolled down and back to the top, the first row is whole: its heading and its first app seen at alpha 1
        RecyclerView home = PageSteps.find(PageSteps.fragment(top, HomeFragment.class).getView(), RecyclerView.class);
        // Three steps of 100 px down, then four back up, so the last step pushes against the top;
        // idling the main looper after each step lets the work posted by that scroll run before
        // the next one.
        for (int dy : new int[]{100, 100, 100, -100, -100, -100, -100}) {
            home.scrollBy(0, dy);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list must be at its very top, so the alpha checks below see the first row where it
        // rests.
        assertFalse(home.canScrollVertically(-1));
        // With a delta of 0 the product must be exactly 1: a holder at 0.99 anywhere up the chain
        // fails.
        assertEquals(1f, seenAlpha(PageSteps.findText(home, rowTitle), home), 0f);
        assertEquals(1f, seenAlpha(PageSteps.findText(home, firstApp), home), 0f);
        // and it lies below the page's toolbar, not under it
        View heading = PageSteps.findText(home, rowTitle), toolbars = top.findViewById(R.id.vg_toolbars);
        int[] headingAt = new int[2], toolbarsAt = new int[2];
        heading.getLocationInWindow(headingAt);
        toolbars.getLocationInWindow(toolbarsAt);
        // The heading's top must not be above the toolbars' bottom: with the toolbars at y 24 and
        // 56 px high, the heading must start at y 80 or lower.
        assertTrue(headingAt[1] + " < " + toolbars.getHeight(), headingAt[1] >= toolbarsAt[1] + toolbars.getHeight());
    }

    /** The view's alpha as drawn inside the list: its own times each holder's up to the list. */
    private static float seenAlpha(View view, View list) {
        float alpha = 1f;
        // Multiplies the alphas from the view up to, but not including, the list: view 1, its
        // holder 0.5 and that holder's parent 1 give 0.5. The view has to lie under the list for
        // the walk to reach it.
        for (View v = view; v != list; v = (View) v.getParent()) alpha *= v.getAlpha();
        return alpha;
    }

    private JsonObject homePage() throws Exception {
        // A POST with the "udk" header set to "test"; the body is parsed as one JSON object, and
        // the reader is closed by try-with-resources.
        HttpURLConnection connection = (HttpURLConnection) new URL(store.server().baseUrl() + "page/home").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("udk", "test");
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
