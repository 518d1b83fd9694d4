/*
 * Error callback that rethrows each Throwable it receives to whoever invoked it.
 */
package ir.quavilin.peltetia.appr.common.download

internal object AppDownloaderDoDownload2 : (Throwable) -> Unit {
        fun handleError(it: Throwable) {
            throw it
        }

        override fun invoke(p1: Throwable) = handleError(p1)
    }
