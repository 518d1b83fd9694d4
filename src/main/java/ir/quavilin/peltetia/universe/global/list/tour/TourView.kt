/*
 * Contract for supplying an identifier, description text and an Android View, each of which may be
 * null.
 */
package ir.quavilin.peltetia.universe.global.list.tour

import android.view.View

interface TourView {
    fun tourId(): String?
    fun tourDescription(): String?
    fun tourView(): View?
}
