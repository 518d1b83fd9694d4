/*
 * Splits flagged tour elements into runs of indices, comparing each element's tour id with that of
 * the element right after it to decide whether the run goes on.
 */
package ir.quavilin.peltetia.universe.global.list.tour

import com.peltetia.lib.universe.core.element.Element

class ExtractTourElements(val elements: MutableList<Element>) {

    /**
     * Groups the indices of tour elements, putting consecutive elements
     * that share the same tour id into one group.
     */
    fun extract(): MutableList<MutableList<Int>> {
        val arrayList: MutableList<MutableList<Int>> = ArrayList()
        var arrayList2: MutableList<Int> = ArrayList()
        for ((i, element) in elements.withIndex()) {
            if (element.flags.contains2(ListTourView.tourFlag)) {
                // For example, flagged ids a, a, b at indices 0 to 2 give [[0, 1], [2]].
                if (isGroup(element, nextElement(i))) {
                    arrayList2.add(i)
                } else {
                    arrayList2.add(i)
                    arrayList.add(arrayList2)
                    arrayList2 = ArrayList()
                }
            }
        }
        // Keeps a run left open because the element after its last member shared its tour id.
        if (arrayList2.size > 0) {
            arrayList.add(arrayList2)
        }
        return arrayList
    }

    private fun isGroup(element: Element, tourId: String?): Boolean {
        // A missing next id, or an element with no tour identity, ends the run.
        return if (null == tourId || element !is TourIdentity) false else tourId == element.tourId
    }

    private fun nextElement(index: Int): String? {
        val next = index + 1
        return if (next >= elements.size) {
            null
        } else (elements[next] as? TourIdentity)?.tourId
    }
}
