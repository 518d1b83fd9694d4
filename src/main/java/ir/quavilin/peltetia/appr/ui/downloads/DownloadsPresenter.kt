/*
 * Builds the downloads list from installed apps that have a fordKey and hands it to
 * DownloadsFragment. When no view is attached, start stores the built elements and reset only sets
 * a flag. onTakeView replays both when a view arrives. reset, resetOrder and retry all rebuild the
 * elements from the repository.
 */
package ir.quavilin.peltetia.appr.ui.downloads

import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListHelper
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView
import java.util.Collections

class DownloadsPresenter : IListPresenter<DownloadsFragment>() {
    /**
     * Elements built by start while no view was attached; cleared once they are bound.
     */
    private var pendingApps: List<Element>? = null
    /**
     * Set by reset when no view is attached; cleared after the deferred reset runs.
     */
    private var pendingReset: Boolean = false

    override fun onTakeView(view: DownloadsFragment?) {
        super.onTakeView(view)

        // The deferred bind runs before the deferred reset, and both run if both were requested.
        if (pendingApps != null) {
            bind(pendingApps, view!!)
            pendingApps = null
        }

        if (pendingReset) {
            reset()
            pendingReset = false
        }
    }

    override fun start() {
        val elements = elements
        val view = view
        if (view == null) {
            pendingApps = elements
        } else {
            bind(elements, view)
        }
    }

    /**
     * Sorts by name first and then by job state; Collections.sort is stable, so apps with equal
     * job state keep their name order. With no matching apps, the list holds a single
     * NoElementFoundView model.
     */
    private val elements: List<Element>
        get() {
            val apps = ArrayList<Element>()

            val installedAppsList = AppManager.get().repository.findAll()

            val downloadableApps = ArrayList<App>()

            for (installedApp in installedAppsList) {

                if (installedApp.fordKey != null) {

                    downloadableApps.add(installedApp)
                }
            }

            Collections.sort(downloadableApps, AppUtils.SortAppName())
            Collections.sort(downloadableApps, AppUtils.SortJobState())

            for (app in downloadableApps) {
                apps.add(AppUtils.toAppStatefulElement(app, this))
            }
            if (apps.size == 0) {
                apps.add(NoElementFoundView.Model.builder().build())
            }
            return apps
        }

    /**
     * Prepares the elements with ListHelper, then shows them wrapped in a GlobalList.
     */
    private fun bind(apps: List<Element>?, view: DownloadsFragment) {
        ListHelper.prepare(apps)
        view.showModel(
                GlobalList.Basic.newBuilder()
                        .setElements(apps)
                        .build() as GlobalList
        )
    }

    override fun reset() {
        val view = view
        if (view == null) {
            pendingReset = true
        } else {
            val elements = elements
            ListHelper.prepare(elements)
            view.reset(elements)
        }
    }

    /**
     * Ordering happens only while the elements are built, so restoring the order means a full
     * reset.
     */
    override fun resetOrder() {

        reset()
    }

    override fun retry() {
        reset()
    }
}
