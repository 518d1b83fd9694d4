package ir.quavilin.peltetia.universe.update_center

import com.lanravia.universe.core.element.Element

@SuppressWarnings("all")
internal class UpdateCenterUtilCompanionObserve1(
        private val onElement: ((Element) -> Unit)?,
        private val wrapper: ElementWrapper<Element>?,
        private val listener: ((ElementWrapper<Element>) -> Unit)?
) : (Element, String) -> Unit by
{ next: Element, from: String ->

    // Without an element callback the element goes to the wrapper and the listener
    if (onElement == null) {
        // The wrapper keeps the latest element, and the listener gets a new wrapper for each
        // element.
        wrapper?.set(next)
        listener?.invoke(ElementWrapper(next))
    } else {
        // With an element callback set, the wrapper and listener are never touched.
        onElement.invoke(next)
    }


} {
}
