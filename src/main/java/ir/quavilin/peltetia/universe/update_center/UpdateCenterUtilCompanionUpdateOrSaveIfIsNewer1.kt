package ir.quavilin.peltetia.universe.update_center

import com.lanravia.universe.core.element.Element

@SuppressWarnings("all")
internal class UpdateCenterUtilCompanionUpdateOrSaveIfIsNewer1(val incomingElement: Element?) : (ObservableElementDataBase?) -> Unit by
{ it: ObservableElementDataBase? ->
    val local = it!!.elementDao().findById(incomingElement!!.id()!!)
    // Saves when nothing is stored yet or the incoming element is newer than the stored one
    if (local == null ||
            UpdateCenterUtil.isNewer(
                    incomingElement,
                    UpdateCenterUtil.fromJson(
                            local.json,
                            incomingElement.javaClass
                    ) as Element
            )
    ) {
        // Parsing the stored JSON with the incoming element's class assumes both share one type.
        UpdateCenterUtil.updateOrSave(incomingElement)
    }
} {

}
