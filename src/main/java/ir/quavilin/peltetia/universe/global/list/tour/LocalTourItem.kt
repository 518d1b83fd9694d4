/*
 * Holds one fixed tour entry, made of a view, its description and its id, and returns them through
 * the TourView interface.
 */
package ir.quavilin.peltetia.universe.global.list.tour

import android.view.View

class LocalTourItem(val tourId: String, val tourView: View,
                    val tourDescription: String) : TourView {

    override fun tourView(): View = tourView

    override fun tourDescription(): String = tourDescription

    override fun tourId(): String? = tourId
}
