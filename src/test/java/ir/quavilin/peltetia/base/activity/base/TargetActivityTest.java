package ir.quavilin.peltetia.base.activity.base;

import android.support.v4.app.Fragment;

import com.peltetia.lib.universe.UniverseTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.list.HomeFragment;
import stub.store.StoreRule;

import static org.junit.Assert.assertFalse;

/** The page host's navigator: a replacing page takes the place of the page shown. */
@RunWith(RobolectricTestRunner.class)
public class TargetActivityTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void stopUniverse() { UniverseTestSupport.stop(); }

    @Test
    public void aReplacingPageRemovesThePageShown() throws Exception {
        TargetActivity host = (TargetActivity) PageSteps.start();
        Fragment home = PageSteps.fragment(host, HomeFragment.class);

        host.replaceFragment(new Fragment(), "replacing", 0, 0, 0, 0).commitNow();
        assertFalse(home.isAdded());
    }
}
