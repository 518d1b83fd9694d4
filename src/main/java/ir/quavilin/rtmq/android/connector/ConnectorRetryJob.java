/*
 * Background job that asks the connector to reconnect its background instances, either once and
 * immediately or periodically on a connected network. Each scheduling method first cancels all
 * jobs with its own tag, so calling it again replaces the pending request rather than adding
 * another.
 */
package ir.quavilin.rtmq.android.connector;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

public class ConnectorRetryJob extends Job {

    static void scheduleRetryNow() {
        JobManager.instance().cancelAllForTag("ConnectorRetryJobNow");
        new JobRequest.Builder("ConnectorRetryJobNow")
                .startNow()
                .build()
                .schedule();
    }

    static void schedulePeriodicRetry() {
        JobManager.instance().cancelAllForTag("ConnectorRetryJobPeriodic");
        // The only enforced requirement is a connected network, with the library's smallest
        // allowed period and flex.
        new JobRequest.Builder("ConnectorRetryJobPeriodic")
                .setRequirementsEnforced(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .setPeriodic(JobRequest.MIN_INTERVAL, JobRequest.MIN_FLEX)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        // Reports success no matter how the connection attempt goes, since connectInBackground
        // returns nothing to check.
        Rtmq.getConnector().connectInBackground();
        return Result.SUCCESS;
    }
}
