/*
 * Adapter that hands each database value unchanged to the wrapped callback.
 */
package ir.quavilin.peltetia.universe.update_center

@SuppressWarnings("all")
internal class UpdateCenterUtilCompanionDb1(private val callback: (ObservableElementDataBase?) -> Unit) : (ObservableElementDataBase?) -> Unit by callback {

}
