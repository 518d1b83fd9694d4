package ir.quavilin.peltetia.universe.global.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import stub.store.StoreServer;

/**
 * Browsing against the store stand-in: the home page shows a titled row per category with its app
 * cards, and a category's list page shows its apps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private StoreServer server;

    @Before
    public void startStore() throws Exception {
        server = StoreServer.start(8766);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void homePageShowsCategoryRowsWithTheirApps() throws Exception {
        List<String> texts = open(UniverseAtoms.homeAtom, "home", "page/home", "Chess");
        assertTrue(texts.toString(), texts.contains("Games") && texts.contains("Chess"));
    }

    @Test
    public void listPageShowsTheCategorysApps() throws Exception {
        List<String> texts = open(UniverseAtoms.listAtom, "games", "list/games", "Sudoku");
        assertTrue(texts.toString(), texts.contains("Chess") && texts.contains("Sudoku"));
    }

    private List<String> open(com.peltetia.lib.universe.core.atom.Atom atom, String id, String path,
                              String expected) throws Exception {
        NetworkElement target = NetworkElement.Basic.builder()
                .setAtom(atom).setId(id).setTitle(id).setUrl(server.baseUrl() + path).build();
        Activity activity = Robolectric.buildActivity(TargetActivity.class,
                TargetActivity.newIntent(RuntimeEnvironment.getApplication(), target)).setup().get();
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
            if (texts.contains(expected)) break;
            Thread.sleep(100);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
