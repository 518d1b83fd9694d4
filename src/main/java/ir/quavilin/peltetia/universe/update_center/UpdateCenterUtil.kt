/*
 * Keeps an element in sync with its locally stored JSON copy. observe binds the given element at
 * once and stores it if it is newer than the stored copy by update-center time. It then re-binds a
 * fresh copy parsed from each record the database emits for that id. All writes go through db,
 * which passes the database instance and optional callbacks to callDb.
 */
package ir.quavilin.peltetia.universe.update_center

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.debug.db.callDb
import ir.quavilin.peltetia.universe.UniverseAtoms

object UpdateCenterUtil {

    private fun <T> convertToElement(data: String, javaClass: Class<T>): T =
            SwordConfig.getInstance().gson.fromJson(data, javaClass)

    /**
     * A missing stored element counts as older, so the incoming one wins; equal times are not
     * newer.
     */
    private fun isNewerElement(incomingElement: Element, dbElement: Element?): Boolean = dbElement == null ||
            incomingElement.updateCenterTime() > dbElement.updateCenterTime()

    /**
     * Throws when options is null or holds no update-center-time option, because casting null to
     * the non-null type fails.
     */
    fun Element.updateCenterTime(): Long =
            (options?.find { t -> t.atom == UniverseAtoms.updateCenterTime } as UpdateCenterTime)
                .updateTime

    @JvmStatic
    @JvmOverloads
    fun <T : Element> observe(lifeCycle: LifecycleOwner,
                              elementWrapper: ElementWrapper<T>? = null,
                              opew: ((ElementWrapper<T>) -> Unit)? = null,
                              element: T? = null,
                              ope: ((T) -> Unit)? = null,
                              distinctEmmition: Boolean = false) {

        // With neither an element nor a wrapper there is nothing to bind, so nothing is observed.
        if (elementWrapper == null && element == null)
            return
        // A directly given element takes precedence over the wrapper's element.
        var _element = element ?: elementWrapper!!.element()

        // Hands the element to ope, or else to the wrapper and opew
        fun bind(element: T, from: String) {
            // When ope is given, the wrapper and opew are skipped entirely.
            if (ope == null) {
                elementWrapper?.setElement(element)
                opew?.invoke(ElementWrapper(element))
            } else {
                ope.invoke(element)
            }
        }
        bind(_element, "bind")
        val observer = Observer<ElementRecord>() {
            it?.apply {
                // Parses with the runtime class of the first element, so records come back as that
                // same subclass.
                val deElement = convertToElement(this.json(), _element::class.java)
                bind(deElement, "updateDb")
            }
        }

        // An element without an id is bound once but is never stored or observed.
        _element.id?.let {
            updateOrSaveIfIsNewer(_element)
            var result = ObservableElementDataBase.instance.getElementDao().observeElement(it)
            // In distinct mode, a record equal to the previously emitted one is dropped.
            if (distinctEmmition) result = result.getDistinct()
            result.observe(lifeCycle, observer)
        }
    }

    private fun updateOrSaveIfIsNewer(element: Element) {
        db(op = { db ->
            db.getElementDao().run {
                // Replaces the stored record only when the incoming element is newer, and saves it
                // when no record exists.
                getElement(element.id!!)?.apply {
                    if (isNewerElement(element, convertToElement(json(), element::class.java))) {
                        updateOrSave(element)
                    }
                } ?: updateOrSave(element)
            }
        })
    }

    @JvmStatic
    fun deleteAll() {
        db(op = { db ->
            db.getElementDao().deleteAll()
        }, errorOp = {
            it.printStackTrace()
        })
    }

    @JvmStatic
    fun updateOrSave(element: Element?) {
        element ?: return
        return db(errorOp = { it.printStackTrace() }, op = { db ->
            db.getElementDao().apply {
                // Stores the element as JSON under its id, which must be non-null.
                insert(ElementRecord(
                        element.id!!,
                        SwordConfig.getInstance().gson.toJson(element)))
            }

        })
    }

    fun db(completeOp: (() -> Unit)? = null,
           errorOp: ((Throwable) -> Unit)? = null,
           op: (ObservableElementDataBase) -> Unit) {
        callDb(ObservableElementDataBase.instance, completeOp, errorOp, op)
    }

}
