/*
 * Checks that a scheduled bundling retry, run by hand through android-job's platform path, starts
 * BundlingService, that the service reports the partner app to the store, and that the store's
 * reply appears as a MaterialDialog. The app is launched first so that a page is on screen to show
 * the dialog. The test does not leave the job to the scheduler: it finds the request by tag,
 * executes it with JobProxy.Common, and then builds the service from the intent the job started.
 */
package ir.quavilin.peltetia.bundling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.store.StoreRule;

/**
 * A bundling retry, run by android-job through AppJobCreator's tag, reports the promoted app's status to the store;
 * the store's reply asks for its message, which the page on screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class BundlingJobTest {
    /** The promoted app the store's Toc names. */
    private static final String PARTNER = "org.example.partner";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theScheduledRetryReportsTheStatusAndTheShownPageShowsTheStoresMessage() throws Exception {
        // the program is started and shows its main page (its check brought the Toc with the bundling address)
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        // On a first run the introduction may come first; btn_enter passes it to the main page.
        if (top instanceof IntroductionActivity) {
            top.findViewById(R.id.btn_enter).performClick();
            top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        }

        // a retry after one failed report, as BundlingService schedules it
        BundlingJob.Companion.scheduleJob("test", 1, false);
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(BundlingJob.TAG).iterator().next();

        // the platform's job service runs the request as it does when the window opens
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), request.getJobId());
        // Runs the pending request the way the platform job service does and requires a SUCCESS
        // result.
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));

        // The shadow only records the started service's intent, so the test finds
        // BundlingService's intent and builds the service itself; get() throws if the job started
        // none.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(intent -> BundlingService.class.getName().equals(intent.getComponent().getClassName())).findFirst().get();
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(BundlingService.class, started).create().startCommand(0, 1);
        // The report has reached the store once the body posted to "bundling" names the partner
        // package.
        AppRunner.await(() -> store.server().posted("bundling").contains(PARTNER));

        // the partner app is not installed, so the store asks for its message, which the shown page opens
        AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Install Partner to get its offers.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}
