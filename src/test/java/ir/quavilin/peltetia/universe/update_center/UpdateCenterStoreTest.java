/*
 * Stores element records through the ElementDao of ObservableElementDataBase while a screen
 * observes one id, and checks the sequence the observer receives: the first copy, its replacement
 * under the same id, then null once all records are deleted. DAO calls run on one background
 * thread through off, and waitFor pumps the main looper until the observer has caught up.
 */
package ir.quavilin.peltetia.universe.update_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import ir.quavilin.peltetia.app.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update center keeps one record per element id, and a screen observing an id sees each newer copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpdateCenterStoreTest.App.class)
public class UpdateCenterStoreTest {

    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            // A fixed authority is enough here; no file is shared in this test.
            return "test";
        }
    }

    /**
     * One thread runs every DAO call in order, off the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // Stops the thread after each test so no executor outlives its test.
        io.shutdownNow();
    }

    private <T> T off(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return io.submit(call).get();
    }

    @Test
    public void storedElementIsObservedAndReplacedById() throws Exception {
        final ElementDao dao = ObservableElementDataBase.getInstance().getElementDao();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        final List<String> seen = new ArrayList<>();
        LiveData<ElementRecord> live = dao.observeElement("app-7");
        // A null record is kept as a null entry, which is how the deletion shows up in seen.
        live.observe(screen, record -> seen.add(record == null ? null : record.json()));

        off(() -> { dao.insert(new ElementRecord("app-7", "{\"v\":1}")); return null; });
        waitFor(seen, "{\"v\":1}");
        // Same id with new JSON: the observer must see the replacement, not a second record.
        off(() -> { dao.insert(new ElementRecord("app-7", "{\"v\":2}")); return null; });
        waitFor(seen, "{\"v\":2}");

        assertEquals("{\"v\":2}", off(() -> dao.getElement("app-7").json()));
        // An id that was never inserted reads as null.
        assertNull(off(() -> dao.getElement("app-8")));

        off(() -> { dao.deleteAll(); return null; });
        waitFor(seen, null);
    }

    private static void waitFor(List<String> seen, String last) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Runs the LiveData updates posted to the main looper, so the observer is called
            // before seen is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (!seen.isEmpty() && equal(seen.get(seen.size() - 1), last)) return;
            Thread.sleep(10);
        }
        // After 300 rounds of about 10 ms each, roughly 3 seconds, fails with the last value seen,
        // or "(nothing)" if none arrived.
        assertEquals(last, seen.isEmpty() ? "(nothing)" : seen.get(seen.size() - 1));
    }

    private static boolean equal(String a, String b) {
        // Null-aware equality, since null is an expected value after deleteAll.
        return a == null ? b == null : a.equals(b);
    }
}
