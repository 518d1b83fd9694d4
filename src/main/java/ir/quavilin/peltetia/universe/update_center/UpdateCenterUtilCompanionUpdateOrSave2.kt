/*
 * Database callback that inserts the element as an entity keyed by its id, holding its Gson JSON
 * form.
 */
package ir.quavilin.peltetia.universe.update_center

import com.lanravia.nargeel.sword.system.SwordSystem
import com.lanravia.universe.core.element.Element

/**
 * The element and its id must be non-null, or the !! checks throw.
 */
@SuppressWarnings("all")
internal class UpdateCenterUtilCompanionUpdateOrSave2(val element: Element?) : (ObservableElementDataBase?) -> Unit by
{ it: ObservableElementDataBase? ->
    it!!.elementDao().insert(
            ElementEntity(element!!.id()!!, SwordSystem.get()
                    .gson()
                    .toJson(element)
            )
    )
} {

}
