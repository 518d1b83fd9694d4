/*
 * Maps a job tag string to a new instance of the matching job class. The android-job library calls
 * create when a job scheduled under that tag has to run.
 */
package ir.quavilin.peltetia.core;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import ir.quavilin.peltetia.app.boot.BootRegistrarJob;
import ir.quavilin.peltetia.appmanager.job.AppSyncJob;
import ir.quavilin.peltetia.bundling.BundlingJob;
import ir.quavilin.peltetia.core.ford.dialog2.ScheduleJob;
import ir.quavilin.peltetia.firebase.SendFcmTokenJob;

public class AppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        // Tags must match exactly the strings used when the jobs were scheduled. An unknown tag
        // returns null, which tells the library that this creator does not handle it.
        switch (tag) {
            case "AppSyncJob":
                return new AppSyncJob();
            case "ScheduleJob":
                return new ScheduleJob();
            case "BootRegistrarJob":
                return new BootRegistrarJob();
            case "SendFcmTokenJob":
                return new SendFcmTokenJob();
            case "BundlingJob":
                return new BundlingJob();
            default:
                return null;
        }
    }
}
