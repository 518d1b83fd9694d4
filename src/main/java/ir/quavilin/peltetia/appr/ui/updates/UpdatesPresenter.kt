/*
 * Builds the list shown on the updates screen and binds it to the attached fragment. start()
 * builds the rows with getElements from AppManager's repository, adds a loading row while a sync
 * runs and an update-all header in the default state, then registers syncListener with
 * SyncManager. A completed sync rebuilds the list and a failed one shows an error. pendingApps and
 * pendingReset hold work requested while no view is attached until onTakeView runs it. Subclasses
 * change the filter through state, the header through getFirstElement and the loading row through
 * isSyncable.
 */
package ir.quavilin.peltetia.appr.ui.updates

import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.sync.AppSyncListener
import ir.quavilin.peltetia.appr.sync.SyncManager
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.universe.global.list.FooterLoadingView
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListHelper
import ir.quavilin.peltetia.universe.global.list.ListPresenter
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable

open class UpdatesPresenter : ListPresenter<UpdatesFragment>(null) {

    private val syncListener: SyncListener = SyncListener()
    private var pendingApps: List<Element>? = null
    private var pendingReset: Boolean = false

    protected open val state: AppState
        get() = AppState.NO_STATE

    override fun onTakeView(view: UpdatesFragment?) {
        super.onTakeView(view)
        // A list built while no view was attached is bound now and then cleared, so it is bound
        // only once.
        if (pendingApps != null) {
            bind(pendingApps!!, view!!)
            pendingApps = null
        }
        // The flag is cleared before reset() runs, and with a view now attached reset() binds at
        // once instead of setting the flag again.
        if (pendingReset) {
            pendingReset = false
            reset()
        }
        // One-time flag: sync once on the first visit
        if (FirstRunTable.setFirstTimeRunApp(61)) {
            FirstRunTable.setFirstTimeRunAppOr(61)
            sync()
        }
    }

    override fun start() {
        getElementsAndBind()
        SyncManager.get().addListener(syncListener)
    }

    private val elements: List<Element>
        get() {
            val elements = ArrayList<Element>()
            // The loading row goes first, above the header, and only while a sync is running for a
            // syncable presenter.
            if (isSyncable && SyncManager.get().isSyncing(null)) {
                val loading = FooterLoadingView.Model.newBuilder().build()
                elements.add(loading)
                loading.showLoading()
            }
            val applicationsElements = getElements(state, this)
            // The header is added only when apps exist and the state is NO_STATE, so three
            // matching apps give a header built with count 3 followed by three app rows.
            if (!applicationsElements.isEmpty() && state == AppState.NO_STATE) {
                val headerElement = getFirstElement(applicationsElements)
                if (headerElement != null) {
                    elements.add(headerElement)
                }
            }
            elements.addAll(applicationsElements)
            // With no loading row and no apps, one placeholder row is added, so the bound list is
            // never empty.
            if (elements.size == 0) {
                elements.add(NoElementFoundView.Model.builder().build())
            }
            return elements
        }

    /**
     * The default header gets the count of app rows passed in, and an override may return null to
     * leave it out.
     */
    protected open fun getFirstElement(elements: List<Element>): Element? {
        return UpdateAllView.Model.builder().setCount(elements.size).build()
    }

    private fun getElementsAndBind() {
        val elements = this.elements
        val updatesFragment: UpdatesFragment? = view
        if (updatesFragment == null)
            pendingApps = elements
        else
            bind(elements, updatesFragment)
    }

    fun sync() {
        SyncManager.get().sync(syncListener)
    }

    /**
     * The old list is cleared and ListHelper.prepare runs on the elements before they are wrapped
     * in a GlobalList and shown.
     */
    private fun bind(apps: List<Element>, view: UpdatesFragment) {
        view.clearList()
        ListHelper.prepare(apps)
        val globalList = GlobalList.Basic.newBuilder().setElements(apps).build() as GlobalList
        view.showList(globalList)
    }

    override fun reset() {
        val updatesFragment: UpdatesFragment? = view
        // With no view, the rebuild waits for onTakeView through pendingReset.
        if (updatesFragment == null)
            pendingReset = true
        else
            getElementsAndBind()
    }

    /**
     * Order comes from the sort in getElements, so rebuilding the list is enough.
     */
    override fun resetOrder() {
        reset()
    }

    protected open val isSyncable: Boolean
        get() = true

    companion object {
        val TAG = "UpdatesPresenter"

        fun getElements(state: AppState, presenter: IListPresenter<*>): List<Element> {
            val items = ArrayList<Element>()
            val list = ArrayList<App>()
            val all = AppManager.get().repository.findAll()
            for (app in all) {
                // An app is kept when its states contain the requested state, and for NO_STATE
                // apps also marked UNINSTALLED are dropped; a null states throws.
                if (app.states!!.contains(state)) {
                    if (state != AppState.NO_STATE || !app.states!!.contains(AppState.UNINSTALLED)) {
                        list.add(app)
                    }
                }
            }
            // Apps are sorted before conversion, so the rows keep the SortJobState order.
            val sortedList = list.sortedWith(AppUtils.SortJobState())
            for (app in sortedList) {
                val storeElement = AppUtils.toAppStatefulElement(app, presenter)
                items.add(storeElement)
            }
            return items
        }
    }

    private inner class SyncListener : AppSyncListener {

        override fun onSyncStarted() {

        }

        /**
         * start() rebuilds and rebinds the list from the repository after the sync.
         */
        override fun onSyncCompleted() {
            start()
        }

        override fun onSyncFailed(e: Exception) {
            // The error is shown only when a view is attached and is not kept for later.
            val updatesFragment: UpdatesFragment? = view
            if (updatesFragment != null) {
                updatesFragment.showError(ErrorUtils.getErrorMessage(e))
            }
        }
    }
}
