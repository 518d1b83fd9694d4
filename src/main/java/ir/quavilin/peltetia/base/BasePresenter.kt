/*
 * attach stores the view and detach clears it; the private setter makes these two the only
 * writers.
 */
package ir.quavilin.peltetia.base

/**
 * Holds the attached view; [view] is null while none is attached.
 */
abstract class BasePresenter<V : BaseIaView> : BaseIaPresenter<V> {
    var view: V? = null
        private set

    override fun attach(view: V) {
        this.view = view
    }

    override fun detach() {
        view = null
    }
}
