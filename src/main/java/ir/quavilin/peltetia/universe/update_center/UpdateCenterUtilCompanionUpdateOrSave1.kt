/*
 * Error callback that prints the stack trace of the throwable it receives.
 */
package ir.quavilin.peltetia.universe.update_center

@SuppressWarnings("all")
internal object UpdateCenterUtilCompanionUpdateOrSave1 : (Throwable) -> Unit by { throwable: Throwable? ->
    throwable!!.printStackTrace()
} {

}
