package ir.quavilin.rtmq.connector;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Job entry point that hands retry work to RtmqService under a wake lock.
 */
public class RtmqJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(RtmqService.TAG, "Starting Job. Package name -> " + getPackageName());

        // Starts the service with the RETRY action, so the job reuses the same connect path as
        // alarms and receivers.
        Intent serviceInt = new Intent(this, RtmqService.class);
        serviceInt.setAction("ir.quavilin.rtmq.connector.action.RETRY");
        serviceInt.addFlags(Intent.FLAG_FROM_BACKGROUND);
        WakefulBroadcastReceiver.startWakefulService(this, serviceInt);
        // Returning false tells the scheduler the job is done; the service holds its own wake
        // lock for the work.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d(RtmqService.TAG, "Stopping Job. Package name -> " + getPackageName());
        // False means the scheduler should not reschedule this job when it is stopped.
        return false;
    }
}
