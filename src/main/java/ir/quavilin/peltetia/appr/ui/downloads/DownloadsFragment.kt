/*
 * Shows the download list and offers toolbar actions that depend on the current state of the jobs
 * in the FordManager repository. DownloadsPresenter builds the list and calls reset, which
 * rebuilds the toolbar menu and refills the existing adapter. Toolbar clicks reach onItemClick,
 * which pauses jobs, resumes jobs or opens the schedules screen. The menu is rebuilt whenever the
 * fragment is selected and on every reset, so it follows job state changes at those points.
 */
package ir.quavilin.peltetia.appr.ui.downloads

import android.view.View
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.progress.state.ProgressState
import com.peltetia.lib.toolbar.ToolbarItem
import com.peltetia.lib.toolbar.layout.ToolbarView
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.ui.ListStatefulAppFragment
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.universe.MenuItemIcon
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.global.list.IListPresenter

class DownloadsFragment : ListStatefulAppFragment() {

    /**
     * These app callbacks do nothing here; the list is refreshed only through the presenter's
     * reset.
     */
    override fun onAppInstalled(app: App) {}
    override fun onAppEnableOrDisabled(app: App) {}
    override fun onAppUninstalled(app: App) {}

    override fun setAsSelected() {
        super.setAsSelected()
        updateMenu()
    }

    /**
     * Does nothing when no toolbar provider is usable; otherwise it registers this fragment for
     * clicks, refreshes the toolbar, and only then adds the items for the current job states.
     */
    private fun updateMenu() {
        val toolbarProvider = usableToolbarProvider
        if (toolbarProvider != null) {
            val toolbarView = toolbarProvider.toolbar
            toolbarView.addClickListener(this)

            toolbarView.refresh()
            addMenuItems(toolbarView)
        }
    }

    override fun addMenuItems(toolbar: ToolbarView) {
        for (menuItem in menuItems) {
            toolbar.addItem(menuItem)
        }
    }

    /**
     * Recomputed on every access from a fresh repository read, and always starts with the settings
     * item. For example, jobs [resumed, started] give settings plus Pause all, while [resumed]
     * alone gives settings plus Resume all.
     */
    private val menuItems: List<ToolbarItem>
        get() {
            val menuItemList = ArrayList<ToolbarItem>()

            menuItemList.add(MenuItemIcon(
                    context!!,
                    R.drawable.ic_settings_white_24dp,
                    R.string.f_schedules_title,
                    R.id.action_ford_settings
            ))

            val fordAppJobList = FordManager.getInstance().repository.findAll()

            // With an empty repository, only the settings item is returned.
            if (fordAppJobList.size == 0) {
                return menuItemList
            }

            var resumedJobExists = false

            for (fordJob in fordAppJobList) {

                val state = fordJob.progress.state

                // A pending job only counts when its download policy allows it
                val shouldPause = if (ProgressState.isPending(state)) {
                    fordJob.policy.isAllowed
                } else {
                    // Jobs that are not pending count only when started or paused, so a paused job
                    // also makes Pause all appear.
                    ProgressState.isStarted(state) || ProgressState.isPaused(state)
                }

                if (shouldPause) {
                    menuItemList.add(MenuItemIcon(
                            context!!,
                            R.drawable.ic_pause_white_24dp,
                            R.string.action_pauseAll,
                            R.id.action_pauseAll
                    ))

                    // Returns at the first qualifying job, so Pause all and Resume all never
                    // appear together.
                    return menuItemList
                }

                // A resumed job only matters if no job in the whole list qualified for Pause all.
                if (ProgressState.isResumed(state)) {
                    resumedJobExists = true
                }
            }

            if (resumedJobExists) {
                menuItemList.add(MenuItemIcon(
                        context!!,
                        R.drawable.ic_play_arrow_white_24dp,
                        R.string.action_resumeAll,
                        R.id.action_resumeAll
                ))
            }

            return menuItemList
        }

    /**
     * Switches on the clicked view's id, not on action; it returns true for the three handled ids
     * and defers every other id to the superclass.
     */
    override fun onItemClick(view: View, action: Int): Boolean {

        when (view.id) {

            R.id.action_pauseAll -> {
                pauseAllClicked()

                return true
            }

            R.id.action_resumeAll -> {
                resumeAllClicked()

                return true
            }

            R.id.action_ford_settings -> {
                timeManagementClicked()

                return true
            }
            else -> return super.onItemClick(view, action)
        }
    }

    /**
     * Starts download() for every job whose state typeId is exactly 4; all other jobs are skipped.
     */
    private fun resumeAllClicked() {
        for (fordAppJob in FordManager.getInstance().repository.findAll()) {
            if (fordAppJob.progress.state.typeId != 4) {
                continue
            }

            FordManager.getInstance().download(fordAppJob)
        }
    }

    /**
     * Makes two passes: the first pauses jobs with typeId 1, and the second re-reads the
     * repository after those pauses and pauses jobs with typeId 2 or 3.
     */
    private fun pauseAllClicked() {
        for (fordAppJob in FordManager.getInstance().repository.findAll()) {
            if (fordAppJob.progress.state.typeId != 1) {
                continue
            }

            FordManager.getInstance().pause(fordAppJob)
        }

        for (fordAppJob in FordManager.getInstance().repository.findAll()) {
            when (fordAppJob.progress.state.typeId) {
                2, 3 -> FordManager.getInstance().pause(fordAppJob)
            }
        }
    }

    /**
     * Opens the schedules screen by building a network element with the FORD_SCHEDULES atom and
     * the schedules title, then executing a target fragment request for it.
     */
    private fun timeManagementClicked() {
        val networkElement = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.FORD_SCHEDULES)
                .setUrl("NONE")
                .setTitle(getString(R.string.f_schedules_title))
                .build()

        TargetFragmentRequest(networkElement).execute()
    }

    /**
     * The target is ignored; each call returns a new DownloadsPresenter.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return DownloadsPresenter()
    }

    /**
     * The cast throws ClassCastException if the superclass holds a presenter of another type.
     */
    override fun getPresenter(): DownloadsPresenter {
        return super.getPresenter() as DownloadsPresenter
    }

    /**
     * Called by DownloadsPresenter.reset with elements it has already prepared; expects
     * listAdapter to be set already.
     */
    internal fun reset(elements: List<Element>) {

        // Reset toolbar with new menu items
        updateMenu()

        // We didn't create new adapter
        // we simply feed existing adapter with ordered elements
        listAdapter!!.clear()

        // The list is copied into a mutable list before binding.
        bind(elements.toMutableList(), false)

        // Finally, notify our adapter about changes
        listAdapter!!.notifyDataSetChanged()
    }

    companion object {

        /**
         * Attaches meta to a new DownloadsFragment through TargetFragment.newInstance.
         */
        fun newInstance(meta: Element): DownloadsFragment {
            return TargetFragment.newInstance(DownloadsFragment(), meta)
        }
    }
}
