/*
 * Hosts the updates list and ties it to app changes. onCreate registers the fragment with
 * AppChangeReceiver and onDestroy removes it, and each install, removal or enable change calls
 * reset on the presenter. clearList, showList and showError are the view-side operations for
 * emptying the list, filling it and reporting a failure.
 */
package ir.quavilin.peltetia.appr.ui.updates

import android.os.Bundle
import android.widget.Toast
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListFragment

/**
 * My apps with a newer version on offer, headed by the update-all row. The list is built from the
 * local repository and rebuilt when an app is installed, removed or disabled.
 */
open class UpdatesFragment : ListFragment<GlobalList>(), AppChangeReceiver.AppChangeListener {

    companion object {
        @JvmStatic
        fun newInstance(meta: Element): UpdatesFragment {
            return TargetFragment.newInstance(UpdatesFragment(), meta)
        }
    }

    /**
     * Subclasses replace only this to change what the list holds.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return UpdatesPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration lasts from onCreate to onDestroy, so callbacks can reach the fragment
        // while it has no view, between onDestroyView and a later onCreateView.
        AppChangeReceiver.registerListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppChangeReceiver.unregisterListener(this)
    }

    fun clearList() {
        listAdapter.clear()
        // The notify call is what makes the shown rows follow the now empty adapter.
        listAdapter.notifyDataSetChanged()
    }

    fun showList(list: GlobalList) {
        showModel(list)
    }

    fun showError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onAppInstalled(app: App) {
        getPresenter().reset()
    }

    override fun onAppUninstalled(app: App) {
        getPresenter().reset()
    }

    override fun onAppEnableOrDisabled(app: App) {
        getPresenter().reset()
    }
}
