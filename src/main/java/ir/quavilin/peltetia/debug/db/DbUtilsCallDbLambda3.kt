/*
 * Completion callback that runs the optional callback and does nothing when none was given.
 */
package ir.quavilin.peltetia.debug.db

internal class DbUtilsCallDbLambda3(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
