/*
 * Contract for a presenter that is bound to a view by attach and released by detach.
 */
package ir.quavilin.peltetia.base

interface BaseIaPresenter<View : BaseIaView> {

    fun attach(view: View)

    fun detach()
}
