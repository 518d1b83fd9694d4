/*
 * Shows the installed-state list by reusing the updates screen as it is. The fragment only swaps
 * in its own presenter, and that presenter overrides just three members of UpdatesPresenter.
 * Everything else comes from UpdatesFragment, including the app-change listening that resets the
 * presenter.
 */
package ir.quavilin.peltetia.appr.ui.installed

import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.ui.updates.UpdatesFragment
import ir.quavilin.peltetia.appr.ui.updates.UpdatesPresenter
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.IListPresenter

/**
 * My apps in the INSTALLED state, listed like the updates screen without its header and sync.
 */
class InstalledFragment : UpdatesFragment() {

    companion object {
        @JvmStatic
        fun newInstance(meta: Element): InstalledFragment {
            return TargetFragment.newInstance(InstalledFragment(), meta)
        }
    }

    /**
     * The target element is not read; every call builds a fresh presenter with no arguments.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return InstalledPresenter()
    }

    class InstalledPresenter : UpdatesPresenter() {
        override val state: AppState
            get() = AppState.INSTALLED

        override fun getFirstElement(elements: List<Element>): Element? = null

        override val isSyncable: Boolean
            get() = false
    }
}
