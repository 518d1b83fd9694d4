/*
 * Writes two log entries, waits until both can be read back, then hosts the log page's fragment in
 * a bare activity and checks its list. The fragment is built the way the program builds a page: a
 * NetworkElement carries the log atom, and that atom's "fragment" creator makes the fragment.
 * After a manual measure and layout, the first two rows together must show both messages.
 */
package ir.quavilin.peltetia.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peltetia.lib.universe.core.binding.fragment.FragmentBinding;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.debug.db.Logs;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The debug log viewer, opened as the program opens a page element with its atom, lists what the app logged through Logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LogFragmentTest.App.class)
public class LogFragmentTest {

    /**
     * The test application only overrides the file-provider authority with a fixed string.
     * Everything else comes from AppContext.
     */
    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    @Test
    public void logsShowInTheViewer() throws Exception {
        Logs.rlog("Sync", 7, "sync started");
        Logs.log("Sync", "sync finished");
        // Polls up to 200 times, 10 ms apart (about 2 s), until Logs.get(10) returns both entries.
        // On time-out the loop ends quietly, and the count assertion below reports the shortfall.
        for (int i = 0; i < 200 && Logs.get(10).size() < 2; i++) Thread.sleep(10);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NetworkElement page = NetworkElement.Basic.builder().setAtom(UniverseAtoms.logAtom).setUrl("NONE").build();
        // The cast holds only if the log atom's fragment creator returns a LogFragment. The "NONE"
        // URL is just a placeholder for an element that fetches nothing here.
        LogFragment fragment = (LogFragment) page.getAtom().<FragmentBinding<Fragment>>getCreator("fragment").create(page);
        // commitNow attaches the fragment synchronously, so getView() below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView recycler = fragment.getView().findViewById(ir.quavilin.android.iranapp.R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // RecyclerView creates its row views during layout, so without measure and layout
        // getChildAt(0) would be null. The 480×800 box is large enough to hold both rows.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        // Joins the first two rows so that the check below passes whichever message sits on top.
        String shown = ((TextView) recycler.getChildAt(0)).getText() + "\n" + ((TextView) recycler.getChildAt(1)).getText();
        assertTrue(shown, shown.contains("sync started") && shown.contains("sync finished"));
    }
}
