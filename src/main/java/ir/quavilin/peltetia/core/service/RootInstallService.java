/*
 * Installs one downloaded job's APK through root. The job is identified by the JOB_ID extra that
 * start puts in the intent. onHandleIntent looks the job up in the download repository, finds its
 * .apk with DownloadUtils.findApkFile and hands it to the root installer; a false result sets the
 * job's state to ProgressTaskNine. A null intent, a blank id or an unknown job ends the call with
 * no change.
 */
package ir.quavilin.peltetia.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;

import ir.quavilin.peltetia.core.ford.dialog2.ProgressTaskNine;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.util.DownloadUtils;

import java.io.File;

public class RootInstallService extends IntentService {

    public RootInstallService() {
        super("RootInstallService");
    }

    public static void start(Context context, FordJob job) {
        Intent intent = new Intent(context, RootInstallService.class);
        intent.putExtra("JOB_ID", job.getJobId());
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        AppUtils.updateContextLocale(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String jobid = intent.getStringExtra("JOB_ID");
        if (TextUtils.isEmpty(jobid)) return;
        FordJob job = FordManager.getInstance().getRepository().findById(jobid);
        if (job == null) return;
        File apkFile = DownloadUtils.findApkFile(job);
        if (!installApk(apkFile)) {
            job.getProgress().setState(new ProgressTaskNine());
        }
    }

    private boolean installApk(File apk) {
        // A missing file counts as a failed install, so the caller marks the job ProgressTaskNine.
        if (apk == null || !apk.exists()) return false;
        String name = apk.getName();
        // The name is read as <package>-<version>.apk: the last four characters are dropped and
        // the rest is split on '-'. For example, "com.example.app-42.apk" gives package
        // "com.example.app" and version 42. A name with no '-' or a non-numeric second part throws
        // instead of returning false.
        String downloadedElement = name.substring(0, name.length() - 4);
        String[] temp = downloadedElement.split("-");
        return ir.quavilin.peltetia.appr.common.AppUtils.rootInstall(this, apk, temp[0], Integer.parseInt(temp[1]));
    }
}
