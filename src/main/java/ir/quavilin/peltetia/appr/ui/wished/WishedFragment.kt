/*
 * Loads the wished list from the target's url and marks every row before it is stored. The
 * fragment passes target.url to WishedPresenter, whose addToCache stamps AppState.WISHED on each
 * element and then hands the data to the parent presenter.
 */
package ir.quavilin.peltetia.appr.ui.wished

import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.ui.ListStatefulAppFragment
import ir.quavilin.peltetia.appr.ui.ListStatefulAppPresenter
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter

/**
 * The user's wished apps, as the server lists them at the page's url. Each row gets the WISHED
 * state, so its button takes the app off the wishes.
 */
class WishedFragment : ListStatefulAppFragment() {

    companion object {
        @JvmStatic
        fun newInstance(meta: Element): WishedFragment {
            return TargetFragment.newInstance(WishedFragment(), meta)
        }
    }

    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return WishedPresenter(target.url)
    }

    class WishedPresenter(id: String) : ListStatefulAppPresenter(id) {
        override fun addToCache(data: GlobalList?, isFirstTime: Boolean) {
            // Runs before super.addToCache, so the data the parent keeps already carries the
            // state; when data is null, applyAppState receives null.
            applyAppState(data?.elements, AppState.WISHED)
            super.addToCache(data, isFirstTime)
        }
    }
}
