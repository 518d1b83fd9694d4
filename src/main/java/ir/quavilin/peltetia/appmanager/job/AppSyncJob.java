/*
 * Runs an app sync through SyncManager with itself as the listener, starts a SyncLogs task, and
 * holds the job thread on a latch until both report back. When the sync completes and auto-update
 * is enabled, it posts a notification with an update-all action and a tap target for the updates
 * list. Static helpers either add a periodic request once per tag or start an immediate one-off
 * run. onRunJob creates the latch before starting the sync, because the listener methods count it
 * down.
 */
package ir.quavilin.peltetia.appmanager.job;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.autoupdate.AutoUpdateChecker;
import ir.quavilin.peltetia.appmanager.receiver.UpdateAllNotificationActionReceiver;
import ir.quavilin.peltetia.appr.sync.AppSyncListener;
import ir.quavilin.peltetia.appr.sync.SyncManager;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.core.badge.BadgeCounter;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.debug.db.Logs;
import ir.quavilin.peltetia.debug.sync.SyncLogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * Job that syncs the apps and shows a notification when updates are available.
 */
public class AppSyncJob extends Job implements AppSyncListener {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * A new latch is made on each run, and the listener methods and releaseLatch count down
     * whichever latch the latest run created.
     */
    CountDownLatch syncLatch;


    @Override
    protected Result onRunJob(Params params) {
        Log.d("AppSyncJob", "onRunJob: ");
        Logs.logData("AppSyncJob: onRunJob 1 jobid=" + params.getId());

        AppUtils.updateContextLocale(getContext());

        // counted down once by the sync result and once by the debug sync task
        syncLatch = new CountDownLatch(2);
        if (CommonUtils.isNetworkAvailable(getContext())) {
            Log.d("AppSyncJob", "onRunJob: 2");
            boolean globalSyncInterrupted = SyncManager.get().sync(this, true);
            // The "AppSyncJob" preference is set to true after the first sync call that is not
            // reported as interrupted, and nothing here resets it.
            if (!AppStorage.getPreferences(getContext()).getBoolean("AppSyncJob", false) && !globalSyncInterrupted) {
                AppStorage.getPreferences(getContext()).edit().putBoolean("AppSyncJob", true).apply();
            }
            SyncLogs.get(() -> AppSyncJob.this.releaseLatch()).start();
        } else {
            return Result.SUCCESS;
        }

        try {
            // Blocks until both countdowns arrive; an interrupt ends the wait early, and the job
            // still returns SUCCESS.
            syncLatch.await();
        } catch (InterruptedException e) {
        }

        return Result.SUCCESS;
    }

    private void releaseLatch() {
        syncLatch.countDown();
    }

    /**
     * Adds the periodic request only when none is registered under the "AppSyncJob" tag, so
     * repeated calls do not stack requests; otherwise jobId stays -1 in the log.
     */
    public static void scheduleJob(Context context, String logMessage) {

        Logs.logData("scheduleJob 1 " + logMessage + " " + dateFormat.format(new Date()));
        int jobId = -1;
        if (JobManager.instance().getAllJobRequestsForTag("AppSyncJob").size() == 0) {
            // The period is 1000 × 60 × 60 × 60 = 216,000,000 ms, which is 60 hours; any network
            // type is enough and the requirements are enforced.
            jobId = new JobRequest.Builder("AppSyncJob")
                    .setPeriodic(1000L * 60 * 60 * 60)
                    .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
            Logs.logData("scheduleJob 2 new JobId=" + jobId);
        }

        Log.d("AppSyncJob", "scheduleJob: jobId=" + jobId + " INTERVAL_SYNC=" + 1000 * 60 * 60 * 60);
    }

    public static void scheduleJobOneTime() {
        Log.d("AppSyncJob", "scheduleJob: ");
        int jobId = new JobRequest.Builder("AppSyncJob")
                .startNow()
                .build()
                .schedule();

        Logs.logData("AppSyncJob scheduleJobOneTime jobId=" + jobId);
    }

    @Override
    public void onSyncCompleted() {
        Logs.logData("AppSyncJob onSyncCompleted");
        Log.d("AppSyncJob", "onSyncCompleted: ");
        // The notification depends on the auto-update setting, but the latch is counted down in
        // both cases.
        if (AutoUpdateChecker.isEnabled(getContext())) {
            showUpdateNotification(BadgeCounter.countUpdatableApps());
        }

        syncLatch.countDown();
    }

    @Override
    public void onSyncFailed(Exception e) {
        Log.e("AppSyncJob", "onSyncFailed: ", e);
        Logs.logData("AppSyncJob onSyncFailed");
        syncLatch.countDown();

    }

    @Override
    public void onSyncStarted() {

    }

    private void showUpdateNotification(int count) {
        // Nothing is posted for a count below 1 or when no updates element is set, because the tap
        // intent below is built from that element.
        if (count < 1 || AppConfig.getUpdatesElement() == null) {
            return;
        }
        // For a count of 3 the title is "3 " followed by the update_notify_title string.
        String title = count + " " + getContext().getResources().getString(R.string.update_notify_title);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getContext(), "ir.quavilin.peltetia")
                        .setContentTitle((CharSequence) title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentText(getContext().getResources().getString(R.string.update_notify_desc))
                        .setAutoCancel(true)
                        .setOngoing(false);

        Intent updateAllIntent = new Intent(getContext(), UpdateAllNotificationActionReceiver.class);

        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so a fresh broadcast
        // intent for UpdateAllNotificationActionReceiver is created each time.
        PendingIntent updateAllPendingIntent = PendingIntent.getBroadcast(getContext(), 0,
                updateAllIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.addAction(
                R.drawable.ic_upgrade_all,
                getContext().getString(R.string.action_updateAll),
                updateAllPendingIntent);

        Intent updateAppsListIntent = ((IntentBinding) AppConfig.getUpdatesElement().getAtom().getCreator("intent"))
                .create(new IntentBinding.IntentParam(getContext(), AppConfig.getUpdatesElement()));

        mBuilder.setContentIntent(PendingIntent.getActivity(getContext(), 1,
                updateAppsListIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 20002 makes each new update notification replace the previous one instead
        // of adding another.
        notificationManager.notify(20002, mBuilder.build());
    }
}
