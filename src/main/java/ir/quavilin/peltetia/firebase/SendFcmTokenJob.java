/*
 * A periodic background job, tagged "SendFcmTokenJob", keeps retrying the token upload until the
 * shared FCM_TOKEN_SENT preference is true. On each run it reads that preference and the
 * configured URL. It delegates to FcmTokenSender.sendIfNeeded when both allow it, stays scheduled
 * while the URL is still missing, and cancels its own tag once the token is recorded as sent.
 */
package ir.quavilin.peltetia.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;

import java.util.concurrent.TimeUnit;

public class SendFcmTokenJob extends Job {

    @Override
    protected Result onRunJob(Job.Params params) {
        processToken();
        // SUCCESS is returned even when the upload was only started or skipped; the real outcome
        // arrives later through FcmTokenSender's callbacks.
        return Job.Result.SUCCESS;
    }

    public static void schedule() {
        // Cancelling first means repeated calls to schedule still leave a single periodic request
        // under this tag.
        JobManager.instance().cancelAllForTag("SendFcmTokenJob");

        new JobRequest.Builder("SendFcmTokenJob")
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .build()
                .schedule();
    }

    private void processToken() {
        if (!preferences().getBoolean("FCM_TOKEN_SENT", false) && AppConfig.getFcmUrl() != null) {
            Log.d(FcmTokenSender.tokenKey, "JOB: Sending token");
            sendToken();
        } else if (!preferences().getBoolean("FCM_TOKEN_SENT", false) && AppConfig.getFcmUrl() == null) {
            // With no URL configured yet, the job stays scheduled and checks again next period.
            Log.d(FcmTokenSender.tokenKey, "JOB: fcm url is unavailable, job still running");
        } else {
            Log.d(FcmTokenSender.tokenKey, "JOB: token sent, cancelling job");
            // Reached only when FCM_TOKEN_SENT is true, whatever the URL is.
            cancelJob();
        }
    }

    private void sendToken(){
        FcmTokenSender.getInstance().sendIfNeeded();
    }

    private SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences("Firebase", Context.MODE_PRIVATE);
    }

    private void cancelJob() {
        JobManager.instance().cancelAllForTag("SendFcmTokenJob");
    }
}
