/*
 * Callbacks for the start, success and failure of one app sync.
 */
package ir.quavilin.peltetia.appr.sync

/**
 * Listener of the installed apps synchronization run by [SyncManager].
 */
interface AppSyncListener {
    fun onSyncStarted()

    fun onSyncCompleted()

    fun onSyncFailed(e: Exception)
}
