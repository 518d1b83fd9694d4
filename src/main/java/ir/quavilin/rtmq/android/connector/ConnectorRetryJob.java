package ir.quavilin.rtmq.android.connector;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

/**
 * Runs in the background through the job library and asks every connection to reconnect in
 * background mode.
 */
public class ConnectorRetryJob extends Job {

    static void scheduleRetryNow() {
        // The earlier request with the same tag is cancelled first so only one stays scheduled.
        JobManager.instance().c("ConnectorRetryJobNow");
        new JobRequest.Builder("ConnectorRetryJobNow")
                .a()
                .b()
                .D();
    }

    static void schedulePeriodicRetry() {
        JobManager.instance().c("ConnectorRetryJobPeriodic");
        new JobRequest.Builder("ConnectorRetryJobPeriodic")
                .f(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .b(false)
                .c(false)
                .d(false)
                .e(false)
                .b(JobRequest.d, JobRequest.e)
                .b()
                .D();
    }

    @Override
    protected Result onRunJob(Params params) {
        // Assumes Rtmq was initialized in this process before the job runs; otherwise this throws.
        Rtmq.getConnector().connectInBackground();
        return Result.SUCCESS;
    }
}
