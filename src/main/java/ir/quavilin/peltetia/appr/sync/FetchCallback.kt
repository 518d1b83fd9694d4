/*
 * Adapter that ignores start and failure and turns a completed sync into onFetched.
 */
package ir.quavilin.peltetia.appr.sync

/**
 * A sync listener that only cares about a completed sync.
 */
abstract class FetchCallback : AppSyncListener {
    /**
     * Called only from onSyncCompleted.
     */
    abstract fun onFetched()

    override fun onSyncStarted() {
    }

    override fun onSyncCompleted() {
        onFetched()
    }

    override fun onSyncFailed(e: Exception) {
    }
}
