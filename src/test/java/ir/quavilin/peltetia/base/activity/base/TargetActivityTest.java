/*
 * Checks how TargetActivity replaces pages and how it handles a launch intent that names no page,
 * with StoreTestApp as the application. PageSteps.start brings the program to its home page. The
 * @After hook stops the Universe that a test leaves running.
 */
package ir.quavilin.peltetia.base.activity.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.peltetia.lib.universe.UniverseTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.InitActivity;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.list.HomeFragment;
import stub.store.StoreRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The page host's navigator: a replacing page takes the place of the page shown; an intent naming no page restarts the program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class TargetActivityTest {
    /**
     * A store stub rule that JUnit applies around every test.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void stopUniverse() { UniverseTestSupport.stop(); }

    @Test
    public void aReplacingPageRemovesThePageShown() throws Exception {
        TargetActivity host = (TargetActivity) PageSteps.start();
        Fragment home = PageSteps.fragment(host, HomeFragment.class);

        // Replaces the shown page with a plain Fragment and four zero arguments. commitNow applies
        // the change at once, so the home fragment is already removed when checked.
        host.replaceFragment(new Fragment(), "replacing", 0, 0, 0, 0).commitNow();
        assertFalse(home.isAdded());
    }

    @Test
    public void anIntentNamingNoPageRestartsTheProgram() {
        // A bare Intent carries no page, so creating the activity must start InitActivity, which
        // the shadow reports as the next started activity.
        TargetActivity host = Robolectric.buildActivity(TargetActivity.class, new Intent()).create().get();
        assertEquals(InitActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
