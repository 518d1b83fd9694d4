/*
 * Connects the FordManager downloader to Android notifications. Progress events arrive through the
 * ProgressListener callback and are posted to the main thread. There they add job ids to the
 * finished or failed sets, and update then redraws every job's notification plus one summary.
 * While any job is active the summary is a progress notification. When none is, the finished and
 * failed counts are shown under fixed ids and the collected ids are cleared.
 */
package com.peltetia.lib.fordandroid

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.progress.DownloadProgress
import com.peltetia.lib.ford.progress.ProgressListener
import com.peltetia.lib.ford.progress.Subscription
import com.peltetia.lib.ford.progress.state.ProgressState

/**
 * Started service that keeps the queued downloads running: it sends the jobs that were waiting
 * when it was created to the downloader again and shows their notifications through the app's
 * [NotificationProvider]. When no job is active any more it shows the end once and waits, without
 * stopping itself, so that a job started later without a new start request (the store's own
 * update) still gets its notifications.
 */
class DownloadService : Service(), ProgressListener {

    /**
     * Implemented by the app; a null from a create method means no notification for that case, and
     * for a single job it removes one shown earlier.
     */
    interface NotificationProvider {
        fun getAppPriority(job: FordJob): Int

        fun createDownloadNotification(job: FordJob): Notification?

        fun createProgressNotification(jobs: List<FordJob>): Notification?

        fun createFinishedNotification(successfulJobs: Int): Notification?

        fun createFailedNotification(failedJobs: Int): Notification?

        fun dismissNotifications()
    }

    /**
     * Posting to the main looper makes all state changes and update calls run on one thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var subscription: Subscription? = null
    /**
     * Sets, so repeated events for one job count it once.
     */
    private val finishedJobs = HashSet<String>()
    private val failedJobs = HashSet<String>()
    // a job's state changed since the end was last shown (true at the start, to show the jobs once)
    private var changed = true

    override fun onCreate() {
        super.onCreate()
        val ford = FordManager.getInstance()
        // Subscribing before jobs are resumed means their first progress events are not missed.
        subscription = ford.progressTracker.subscribe(this)

        // jobs still waiting, or cut off while preparing, go to the downloader again
        for (job in ford.repository.findAll()) {
            val state = job.progress.state
            // The state is read again after forceState, so a job just reset to pending is sent to
            // the downloader as well.
            if (ProgressState.isStarted(state)) job.progress.forceState(ProgressState.createPending())
            if (ProgressState.isPending(job.progress.state)) ford.download(job)
        }
        update()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops progress callbacks from reaching a destroyed service.
        subscription?.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * resumes the waiting jobs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onProgress(progress: DownloadProgress?, state: ProgressState?) {
        // Read on the calling thread; only the set updates and update run on the main thread.
        val jobId = progress?.job?.jobId
        handler.post {
            // An event without a state changes nothing but still triggers update.
            if (state != null) changed = true
            // type 5 is a failure, but with cause 2 only a wait for the network
            if (jobId != null && state != null && ProgressState.isFinished(state)) finishedJobs.add(jobId)
            if (jobId != null && state != null && ProgressState.isInProgress(state) && state.value != 2) failedJobs.add(jobId)
            update()
        }
    }

    /**
     * Types 1 to 3 (pending, preparing, downloading) are the active ones.
     */
    private fun update() {
        val provider = notificationProvider
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val jobs = FordManager.getInstance().repository.findAll()
        // Higher app priority comes first; with no provider every priority is 0, and the stable
        // sort keeps repository order.
        val active = jobs.filter { it.progress.state.typeId in 1..3 }
            .sortedByDescending { provider?.getAppPriority(it) ?: 0 }
        // With nothing active and no change since the end was last shown, nothing is redrawn,
        // which keeps the end notifications from repeating.
        if (active.isEmpty() && !changed) return
        // Without a provider the collected ids and the changed flag are kept, so a later update
        // reports them once a provider is set.
        if (provider == null) return
        for (job in jobs) {
            // Job ids map into 65536 to 131071, apart from the fixed summary ids 4671 to 4673.
            val id = NOTIFICATION_ID_BASE + (job.jobId.hashCode() and 0xFFFF)
            val notification = provider.createDownloadNotification(job)
            if (notification == null) manager.cancel(id) else manager.notify(id, notification)
        }
        if (active.isNotEmpty()) {
            provider.createProgressNotification(active)?.let { manager.notify(FIRST_NOTIFICATION_ID, it) }
            // Returning here keeps the finished and failed ids until every job has left the active
            // states.
            return
        }
        // The progress summary is removed before the end counts are shown.
        manager.cancel(FIRST_NOTIFICATION_ID)
        if (finishedJobs.isNotEmpty()) provider.createFinishedNotification(finishedJobs.size)?.let { manager.notify(SECOND_NOTIFICATION_ID, it) }
        if (failedJobs.isNotEmpty()) provider.createFailedNotification(failedJobs.size)?.let { manager.notify(THIRD_NOTIFICATION_ID, it) }
        provider.dismissNotifications()
        // Cleared so the next batch of downloads counts from zero.
        finishedJobs.clear()
        failedJobs.clear()
        changed = false
    }

    companion object {
        const val FIRST_NOTIFICATION_ID = 4671
        const val SECOND_NOTIFICATION_ID = 4672
        const val THIRD_NOTIFICATION_ID = 4673
        private const val NOTIFICATION_ID_BASE = 0x10000

        /**
         * Set by the application; without it downloads run with no notifications.
         */
        @JvmStatic
        var notificationProvider: NotificationProvider? = null

        @JvmStatic
        fun start(context: Context) {
            // Starting a service that is already running only calls onStartCommand again;
            // onCreate, and with it the resume of waiting jobs, runs once per instance.
            context.startService(Intent(context, DownloadService::class.java))
        }
    }
}
