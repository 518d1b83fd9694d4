/*
 * Tests the app monitor store under Robolectric. A recorded package change must show up through
 * the repository and clear on request, and stored changes must come back sorted by time.
 * Repository and DAO calls run through offMainThread, which blocks for the result and rethrows any
 * failure wrapped in an ExecutionException.
 */
package ir.quavilin.peltetia.appr.monitor;

import static org.junit.Assert.assertEquals;

import ir.quavilin.peltetia.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Package changes are kept in the monitor table until the next app sync sends and clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppMonitorRepositoryTest.App.class)
public class AppMonitorRepositoryTest {

    /**
     * Runs the tests on an AppContext subclass whose file provider authority is the fixed string
     * "test".
     */
    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    /**
     * Each call creates a new single-thread executor and waits on get(). The work runs off the
     * main thread while the test itself stays sequential.
     */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void recordedChangesWaitForTheSyncThenClear() throws Exception {
        AppMonitorEvent.record("org.example.notes", 12, 3);
        List<AppMonitorEvent> events = null;
        // The recorded event may not be visible at once, so this polls up to 200 times with 10 ms
        // pauses, about two seconds, until getAll finds it.
        for (int i = 0; i < 200; i++) {
            events = offMainThread(() -> AppMonitorRepository.Companion.getInstance().getAll());
            if (!events.isEmpty()) break;
            Thread.sleep(10);
        }

        // The recorded package name, version code 12 and event 3 must come back field for field.
        assertEquals(1, events.size());
        assertEquals("org.example.notes", events.get(0).getPackageName());
        assertEquals(12, events.get(0).getVersionCode());
        assertEquals(3, events.get(0).getEvent());

        // clear also runs off the main thread, and a fresh getAll afterwards must find the table
        // empty.
        offMainThread(() -> {
            AppMonitorRepository.Companion.getInstance().clear();
            return null;
        });
        assertEquals(0, offMainThread(() -> AppMonitorRepository.Companion.getInstance().getAll()).size());
    }

    private static AppMonitorEvent event(String packageName, long time) {
        AppMonitorEvent event = new AppMonitorEvent();
        event.setPackageName(packageName);
        event.setTime(time);
        return event;
    }

    @Test
    public void changesComeBackOldestFirst() throws Exception {
        // Inserts directly through the DAO with the newer row first, so getAll must reorder: times
        // 200 then 100 must come back as 100 then 200.
        AppMonitorDao dao = AppMonitorDatabase.Companion.getDatabase().appMonitorEventDao();
        List<AppMonitorEvent> events = offMainThread(() -> {
            dao.insert(event("org.example.notes", 200));
            dao.insert(event("org.example.chess", 100));
            List<AppMonitorEvent> all = AppMonitorRepository.Companion.getInstance().getAll();
            // Deletes the rows inside the same task so the table is left empty.
            dao.deleteAll();
            return all;
        });

        assertEquals(2, events.size());
        assertEquals(100, events.get(0).getTime());
        assertEquals(200, events.get(1).getTime());
    }
}
