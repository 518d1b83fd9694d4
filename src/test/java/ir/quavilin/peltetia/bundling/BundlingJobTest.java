package ir.quavilin.peltetia.bundling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.CheckHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stub.store.StoreServer;

/** A bundling retry, run by android-job through AppJobCreator's tag, reports the promoted app's status to the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class BundlingJobTest {
    /** The promoted app the store's Toc names. */
    private static final String PARTNER = "org.example.partner";
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreServer.start(8765);
        // the config (the Toc with the bundling address and package) comes with the check reply
        AtomicBoolean checked = new AtomicBoolean();
        CheckHandler.getInstance().addCallback(new SwordCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                checked.set(true);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        CheckHandler.getInstance().reload();
        await(checked::get);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theScheduledRetryReportsTheBundlingStatus() throws Exception {
        // a retry after one failed report, as BundlingService schedules it
        BundlingJob.Companion.scheduleJob("test", 1, false);
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(BundlingJob.TAG).iterator().next();

        // the platform's job service runs the request as it does when the window opens
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), request.getJobId());
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BundlingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BundlingService.class, started).create().startCommand(0, 1);
        await(() -> server.posted("bundling").contains(PARTNER));
    }
}
