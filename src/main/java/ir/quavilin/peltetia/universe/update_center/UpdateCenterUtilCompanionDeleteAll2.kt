/*
 * Database callback that removes every stored row through the element DAO's deleteAll.
 */
package ir.quavilin.peltetia.universe.update_center

@SuppressWarnings("all")
internal object UpdateCenterUtilCompanionDeleteAll2 : (ObservableElementDataBase?) -> Unit by { it: ObservableElementDataBase? ->
    it!!.getElementDao().deleteAll()
} {

}
