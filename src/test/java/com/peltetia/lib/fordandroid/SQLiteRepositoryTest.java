/*
 * Checks that a job and its schedule policy, written through the SQLite repositories, can be read
 * back by fresh repository instances, as after a restart. The policy is stored first so the job
 * can refer to it by id. The test waits for the background writes to land, then builds new
 * repositories over the same database and polls until they return the saved values.
 */
package com.peltetia.lib.fordandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.policy.schedule.Day;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;
import com.peltetia.lib.ford.progress.state.DefaultStateFactory;
import com.peltetia.lib.ford.progress.timed.TimedProgressPublisher;
import com.peltetia.lib.fordandroid.policy.sqlite.SQLitePolicyRepository;
import com.peltetia.lib.fordandroid.repo.sqlite.FordDataBase;
import com.peltetia.lib.fordandroid.repo.sqlite.SQLiteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQLiteRepositoryTest {

    /**
     * Polls every 10 ms, up to 300 times (about three seconds), until read returns non-null. If
     * that never happens it returns null, and the asserts that follow fail.
     */
    private static <T> T await(Callable<T> read) throws Exception {
        T value = null;
        for (int i = 0; i < 300 && value == null; i++) {
            Thread.sleep(10);
            value = read.call();
        }
        return value;
    }

    @Test
    public void anAddedJobAndItsPolicyAreReadBackAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLitePolicyRepository policies = SQLitePolicyRepository.Companion.create(app);
        SchedulePolicy night = new SchedulePolicy.Builder().withId("night")
                .withStart(new TimeOfDay(1, 30)).withEnd(new TimeOfDay(6, 0)).withDays(Day.FRIDAY).build();
        // Added before the job, so the job's policy id can be resolved when the job is read back.
        policies.addPolicy(night);
        SQLiteRepository repository = new SQLiteRepository(app, policies, new DefaultStateFactory(), new TimedProgressPublisher());
        FordItem item = new FordItem.Builder().setUrl("http://127.0.0.1/a.apk")
                .setDirectory(new File("apk")).setFileName("a.apk").setSize(1234).build();
        FordJob job = new FordJob.Builder().setJobId("job1").setTitle("A").addItem(item).setPolicy(night).build();
        repository.add(job);
        // The check below runs both DAO queries on a new single-thread executor and waits on its
        // Future. It yields null while either table is still empty, which keeps await polling.
        FordDataBase db = FordDataBase.Companion.getInstance(app);
        // the rows are written in the background: wait for them before reading as after a restart
        await(() -> Executors.newSingleThreadExecutor().submit(() ->
                db.getDownloadPolicyDao().findAll().isEmpty() || db.getJobItemsDao().findAll("job1").isEmpty() ? null : true).get());

        // New instances over the same database, holding none of the objects written above.
        SQLitePolicyRepository policiesAgain = SQLitePolicyRepository.Companion.create(app);
        SchedulePolicy readPolicy = (SchedulePolicy) await(() -> policiesAgain.getPolicy("night"));
        assertNotNull(readPolicy);
        // A start of 1:30 is 1 × 60 + 30 = 90 minutes of the day.
        assertEquals(90, readPolicy.getStart().getMinutesOfDay());
        assertEquals("[FRIDAY]", readPolicy.getDays().toString());

        SQLiteRepository again = new SQLiteRepository(app, policiesAgain, new DefaultStateFactory(), FordManager.getInstance().getProgressTracker());
        // findById can return null until the rows are loaded, so it is polled as well.
        FordJob read = await(() -> again.findById("job1"));
        assertNotNull(read);
        assertEquals("A", read.getTitle());
        assertEquals("night", read.getPolicy().getId());
        assertEquals(1234, read.getItems().get(0).getSize());
        assertEquals("a.apk", read.getItems().get(0).getFileName());
    }
}
