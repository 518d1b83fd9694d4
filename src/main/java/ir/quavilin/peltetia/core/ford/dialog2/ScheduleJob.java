/*
 * Queues one Evernote DailyJob per schedule policy, tagged ScheduleJob and carrying the policy id
 * in its extras, so the request can be found again for the duplicate check and for cancelSchedule.
 * Each run starts DownloadPendingAppsService and reports success.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import android.content.Context;
import android.os.Build;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;

import ir.quavilin.peltetia.core.service.DownloadPendingAppsService;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ScheduleJob extends DailyJob {

    /**
     * Converts start and end to milliseconds after midnight; for example, 02:30 gives 7,200,000
     * plus 1,800,000, which is 9,000,000.
     */
    public static void scheduleDaily(SchedulePolicy policy) {
        enqueueDaily(policy.getId(),
                TimeUnit.HOURS.toMillis(policy.getStart().getHour())
                        + TimeUnit.MINUTES.toMillis(policy.getStart().getMinute()),
                TimeUnit.HOURS.toMillis(policy.getEnd().getHour())
                        + TimeUnit.MINUTES.toMillis(policy.getEnd().getMinute()));
    }

    /**
     * Returns without scheduling anything when a request with this id is already queued.
     */
    private static void enqueueDaily(String id, long startMs, long endMs) {
        boolean scheduled = isQueued(JobManager.instance().getAllJobRequestsForTag("ScheduleJob"), id);
        if (!scheduled) {
            PersistableBundleCompat extras = new PersistableBundleCompat();
            extras.putString("ScheduleJob", id);
            long daily = TimeUnit.DAYS.toMillis(1);
            // the run window closes five minutes after the start, or at the end time if that passes midnight
            long end = startMs + TimeUnit.MINUTES.toMillis(5);
            // Example: a start of 23:57 is 86,220,000 ms, and adding 300,000 gives 86,520,000,
            // which reaches the 86,400,000 ms day, so endMs is used instead.
            if (end >= daily) {
                end = endMs;
            }

            DailyJob.schedule(new JobRequest.Builder("ScheduleJob")
                            .setExtras(extras),
                    startMs,
                    end);
        }
    }

    private static boolean isQueued(Set<JobRequest> requests, String id) {
        return findRequest(requests, id) != null;
    }

    /**
     * Returns the first request whose ScheduleJob extra equals the id; requests without that extra
     * are skipped, and null means none matched.
     */
    private static JobRequest findRequest(Set<JobRequest> requests, String id) {
        for (JobRequest request : requests) {
            if (request.getExtras().getString("ScheduleJob", null) != null &&
                    request.getExtras().getString("ScheduleJob", null).equals(id))
                return request;
        }

        return null;
    }

    /**
     * Does nothing when no queued request carries this policy's id.
     */
    public static void cancelSchedule(SchedulePolicy policy) {
        JobRequest request = findRequest(JobManager.instance().getAllJobRequestsForTag("ScheduleJob"), policy.getId());
        if (request != null) {
            JobManager.instance().cancel(request.getJobId());
        }
    }

    private void startDownloadService(Context context) {
        // From API 26 a service started while the app may be in the background has to be started
        // as a foreground service.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(DownloadPendingAppsService.createIntent(context));
        } else {
            context.startService(DownloadPendingAppsService.createIntent(context));
        }
    }

    @Override
    protected DailyJobResult onRunDailyJob(Job.Params params) {
        startDownloadService(getContext());
        return DailyJobResult.SUCCESS;
    }
}
