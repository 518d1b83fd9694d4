/*
 * Error callback that prints the stack trace of the throwable it receives.
 */
package ir.quavilin.peltetia.universe.misc.updatecount

internal object UpdateCountMenuItemCreateView3 : (Throwable) -> Unit by { throwable: Throwable? ->
    throwable!!.printStackTrace()
} {

}
