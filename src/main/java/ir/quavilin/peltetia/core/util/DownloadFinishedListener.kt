/*
 * Starts installation once a download reaches a finished state. In root-install mode the job is
 * marked with ProgressTaskEight and handed to RootInstallService; otherwise the APK file is
 * located and passed to the regular installer. After either branch, the update-all view is
 * refreshed from DialogManager's update-all flag. One lazily created instance is shared.
 */
package ir.quavilin.peltetia.core.util

import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.progress.DownloadProgress
import com.peltetia.lib.ford.progress.ProgressListener
import com.peltetia.lib.ford.progress.state.ProgressState
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.appmanager.dialog.DialogManager
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.core.util.AppUtils as CoreUtils
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView
import ir.quavilin.peltetia.core.ford.dialog2.ProgressTaskEight
import ir.quavilin.peltetia.core.service.RootInstallService

class DownloadFinishedListener private constructor() : ProgressListener {

    override fun onProgress(progress: DownloadProgress?, newState: ProgressState?) {
        // Only a change to a finished state passes through; all other progress updates (and the
        // publisher's ticks, which re-send a job with no new state) are ignored.
        if (progress != null && ProgressState.isFinished(newState)) {
            val job = progress.job
            downloadCompleted(job)
        }
    }

    fun downloadCompleted(job: FordJob) {
        if (CoreUtils.isRootInstall()) {
            // The job's state is changed before the service is started, so the new state is
            // already set when the service receives the job.
            job.progress.setState(ProgressTaskEight())
            //startInstall
            RootInstallService.start(AppContext.instance, job)
        } else {
            val apkFile = DownloadUtils.findApkFile(job)
            AppUtils.installApk(AppContext.instance, apkFile)
        }
        // This runs after both branches, so every completed download refreshes the update-all
        // state.
        UpdateAllView.setUpdateState(DialogManager.isUpdatingAll())
    }

    companion object {

        var TAG = "DownloadFinishedListener"

        @JvmStatic
        val instance: DownloadFinishedListener by lazy { DownloadFinishedListener() }
    }
}
