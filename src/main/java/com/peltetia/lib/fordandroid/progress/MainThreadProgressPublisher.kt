package com.peltetia.lib.fordandroid.progress

import android.os.Handler
import android.os.Looper
import com.peltetia.lib.ford.progress.DownloadProgress
import com.peltetia.lib.ford.progress.ProgressListener
import com.peltetia.lib.ford.progress.state.ProgressState
import com.peltetia.lib.ford.progress.timed.TimedProgressPublisher

/**
 * The progress publisher on Android: a [MainThreadProgressListener] (a view) hears on the main
 * thread; the other listeners hear on the thread that publishes (a download's worker, the timer).
 */
class MainThreadProgressPublisher : TimedProgressPublisher() {
    private val handler = Handler(Looper.getMainLooper())

    override fun notifyListener(listener: ProgressListener, progress: DownloadProgress?, state: ProgressState?) {
        if (listener is MainThreadProgressListener && Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { listener.onProgress(progress, state) }
        } else {
            listener.onProgress(progress, state)
        }
    }
}
