/*
 * Registers one browser activity with the shadow package manager and opens a store web link that
 * is no store page. It checks that the chooser's button starts that browser on the same link and
 * finishes the page.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** A store web link that is no page of the store gets the chooser page; its button hands the link to the one browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ir.quavilin.peltetia.app.StoreTestApp.class)
public class IntentChooserTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aLinkThatIsNoStorePageOpensInTheBrowser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The added browser claims VIEW for the http scheme, and it is the only handler this test
        // adds.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        String link = store.server().baseUrl() + "blog/new-games";
        Activity top = PageSteps.openLink(link, a -> PageSteps.fragment(a, IntentChooserFragment.class) != null);
        View screen = top.getWindow().getDecorView();
        assertTrue(PageSteps.shows(screen, top.getString(R.string.intentFailedMessage)));

        PageSteps.click(PageSteps.findText(screen, top.getString(R.string.viewInBrowser)));
        // getNextStartedActivity returns the intent the button started and takes it off the
        // shadow's queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(link, started.getDataString());
        // The intent is aimed at the browser's package rather than left for the system to choose.
        assertEquals(browser.getPackageName(), started.getPackage());
        // The chooser page closes once it has handed the link on.
        assertTrue(top.isFinishing());
    }
}
