/*
 * Error handler for the sync start that only prints the stack trace.
 */
package ir.quavilin.peltetia.appr.sync

internal object AppSyncOperationStartErrorLambda : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
