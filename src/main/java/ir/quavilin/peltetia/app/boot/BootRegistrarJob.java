/*
 * A job that only schedules AppSyncJob again, passing its own name as the tag, and always reports
 * success.
 */
package ir.quavilin.peltetia.app.boot;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;

import ir.quavilin.peltetia.appmanager.job.AppSyncJob;

/**
 * Job run after the device starts: registers the periodic app sync again.
 */
public class BootRegistrarJob extends Job {

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        AppSyncJob.scheduleJob(getContext(), "BootRegistrarJob");
        return Result.SUCCESS;
    }
}
