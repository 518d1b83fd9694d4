/*
 * Android service that gets a download component from the application and subscribes a progress
 * listener to the shared dispatcher when it is created. It then puts any stored jobs that are
 * still queued, downloading or waiting back in the queue. The subscription is kept so onDestroy
 * can cancel it.
 */
package com.lanravia.nargeel.fordandroid

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanravia.nargeel.ford.FordSettings
import com.lanravia.nargeel.ford.progress.ProgressSubscription
import com.lanravia.nargeel.ford.progress.state.DownloadState

internal class DownloadService : Service() {
    private var component: DownloadComponent? = null
    private var progressSubscription: ProgressSubscription? = null
    private var pendingCount = 0

    override fun onCreate() {
        super.onCreate()

        val ford = FordSettings.getInstance()

        // The application object must implement FordAndroidListener, or this cast throws
        // ClassCastException and the service fails in onCreate.
        component = (application as FordAndroidListener).downloadComponent()
        component!!.onServiceCreated()

        progressSubscription = ford.progressDispatcher().subscribe(ServiceProgressListener(this))

        // Re-enqueue jobs that were still active when the service was created
        ford.repository.apply {
            for (job in all) {
                val progress = job.progress
                val state = progress.state

                // Jobs in any other state are left in the repository without being enqueued.
                if (DownloadState.isQueued(state)
                        || DownloadState.isDownloading(state)
                        || DownloadState.isWaiting(state)) {
                    ford.enqueue(job)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. handles a service destroyed before onCreate assigned the subscription.
        progressSubscription?.unsubscribe()
    }

    /**
     * Returning null means clients cannot bind to this service; it can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets Android recreate the service after killing it, which runs onCreate
        // again and re-enqueues the active jobs.
        return START_STICKY
    }

    companion object {
        val FIRST_NOTIFICATION_ID = 4671
        val SECOND_NOTIFICATION_ID = 4672
        val THIRD_NOTIFICATION_ID = 4673
    }

}
