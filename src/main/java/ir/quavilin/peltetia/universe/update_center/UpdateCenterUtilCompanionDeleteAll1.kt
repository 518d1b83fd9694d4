/*
 * Error callback that prints the stack trace of the throwable passed in.
 */
package ir.quavilin.peltetia.universe.update_center

@SuppressWarnings("all")
internal object UpdateCenterUtilCompanionDeleteAll1 : (Throwable) -> Unit by { throwable: Throwable? -> throwable!!.printStackTrace() } {

}
