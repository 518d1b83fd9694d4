/*
 * Runs the app sync job the way android-job's platform service would, without waiting for a
 * scheduler. setUp installs one package and waits for the store check to succeed, which leaves the
 * job scheduled. Each case picks a request by tag and executes it on its own thread while the test
 * waits, then checks the result. The online case expects the update notification; the offline case
 * expects the job still to report success.
 */
package ir.quavilin.peltetia.appmanager.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.CheckHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stub.store.StoreRule;

/** The sync that the first check schedules, run by android-job through AppJobCreator's tag, notifies the updates with an update-all action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class AppSyncJobTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Before
    public void setUp() throws Exception {
        // One installed package at version 1 gives the sync an app to compare with the store,
        // which the notification below counts as one update.
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AtomicBoolean checked = new AtomicBoolean();
        // Registered before reload so the check's answer is seen; an error fails the test at once
        // instead of only leaving the flag unset.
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
        // The check must finish first, since the request each case runs is found by its tag in
        // JobManager.
        AppRunner.await(checked::get);
    }

    @Test
    public void theSyncJobNotifiesTheUpdates() throws Exception {
        // The first request for the tag is taken; iterator().next() throws if the check scheduled
        // none.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("AppSyncJob").iterator().next();
        // the platform's job service runs the request; the sync answers on the main thread meanwhile
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), request.getJobId());
        AtomicReference<Job.Result> result = new AtomicReference<>();
        // Run off the main thread because executeJobRequest returns only when the job ends, while
        // the job needs the main thread to answer; the reference carries the result back.
        new Thread(() -> result.set(common.executeJobRequest(common.getPendingRequest(true, true), null))).start();
        AppRunner.await(() -> result.get() != null);
        assertEquals(Job.Result.SUCCESS, result.get());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by its id, 20002; its title counts the one update from the
        // single installed package.
        Notification notification = shadowOf(manager).getNotification(20002);
        assertEquals("1 app updates available", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Update all", notification.actions[0].title.toString());
    }

    @Test
    public void theSyncJobEndsWhileTheDeviceIsOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the job.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // a request of its own, leaving the one the check scheduled to the other case
        AppSyncJob.scheduleJobOneTime();
        // The request with the largest job id is taken as the one just scheduled.
        JobRequest request = Collections.max(JobManager.instance().getAllJobRequestsForTag("AppSyncJob"), Comparator.comparingInt(JobRequest::getJobId));
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), request.getJobId());
        AtomicReference<Job.Result> result = new AtomicReference<>();
        Thread job = new Thread(() -> result.set(common.executeJobRequest(common.getPendingRequest(true, true), null)));
        // A daemon thread, so the JVM can exit even if the job never returns.
        job.setDaemon(true);
        job.start();
        AppRunner.await(() -> result.get() != null);
        // Offline, the job is still expected to end with SUCCESS.
        assertEquals(Job.Result.SUCCESS, result.get());
    }
}
