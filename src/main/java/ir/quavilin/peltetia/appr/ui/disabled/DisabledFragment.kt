/*
 * Reuses the UpdatesFragment screen but swaps in DisabledPresenter as its list presenter;
 * newInstance creates the fragment through the TargetFragment helper, which receives the meta
 * element.
 */
package ir.quavilin.peltetia.appr.ui.disabled

import android.util.Log
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.appr.ui.updates.UpdatesFragment
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.IListPresenter

class DisabledFragment : UpdatesFragment() {

    companion object {
        private val TAG = "DisabledFragment "

        fun newInstance(meta: Element): DisabledFragment {
            Log.d(TAG, "newInstance() called with: meta = [$meta]")
            return TargetFragment.Companion.newInstance<DisabledFragment, Element>(DisabledFragment(), meta)
        }
    }

    /**
     * Ignores target and returns a new DisabledPresenter on each call.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return DisabledPresenter()
    }
}
