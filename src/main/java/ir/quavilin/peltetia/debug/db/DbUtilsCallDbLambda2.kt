/*
 * Error callback that forwards the error to the optional handler and ignores it when none is set.
 */
package ir.quavilin.peltetia.debug.db

internal class DbUtilsCallDbLambda2(private val onError: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        onError?.invoke(err)
    }
}
