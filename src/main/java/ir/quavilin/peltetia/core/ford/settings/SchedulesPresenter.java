/*
 * Builds schedule elements with DownloadUtils.buildScheduleItems, puts in a "nothing found"
 * placeholder when there are none, gives each ScheduleItem a reference to this presenter, and
 * shows the result in the bound SchedulesFragment. Work that arrives while no view is bound is
 * deferred: start keeps the built list in pendingSchedules and refresh sets refreshPending.
 * attachFragment replays both when a view is taken. The reset, reorder and reload entry points all
 * route through refresh, which shows progress and rebuilds the list.
 */
package ir.quavilin.peltetia.core.ford.settings;

import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.core.util.DownloadUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.ListHelper;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView;

import java.util.List;

class SchedulesPresenter extends ListPresenter {

    /**
     * List built by start while no fragment was bound. It is shown and cleared by attachFragment,
     * and dropped by refresh.
     */
    private List<Element> pendingSchedules;
    /**
     * Set when refresh runs without a view, so the rebuild happens as soon as a fragment is
     * attached.
     */
    private boolean refreshPending;

    @Override
    protected void onTakeView(Object view) {
        // The view must be a SchedulesFragment; any other type throws ClassCastException here.
        attachFragment((SchedulesFragment) view);
    }

    SchedulesPresenter() {
        super("NONE");
    }

    /**
     * The deferred list is shown first, then any deferred refresh runs, and that refresh rebuilds
     * the list again.
     */
    protected void attachFragment(SchedulesFragment f) {
        super.onTakeView(f);
        if (pendingSchedules != null) {
            showSchedules(pendingSchedules, f);
            pendingSchedules = null;
        }
        if (refreshPending) {
            refresh();
            refreshPending = false;
        }
    }

    @Override
    public void start() {
        // A raw List is used so the placeholder model can be added next to the schedule items. The
        // loop below casts every entry to Element.
        List schedules = DownloadUtils.buildScheduleItems(UniverseAtoms.fordScheduleItem);
        // An empty result becomes a single placeholder element, so the list shown is never empty.
        if (schedules.size() == 0)
            schedules.add(NoElementFoundView.Model.builder().build());
        for (Element element : (List<Element>) schedules) {
            // Only ScheduleItem elements receive this presenter; the placeholder does not.
            if (element instanceof ScheduleItemView.ScheduleItem)
                ((ScheduleItemView.ScheduleItem) element).setPresenter(this);
        }
        SchedulesFragment fragment = (SchedulesFragment) getView();
        // keep the items until a fragment is bound
        if (fragment == null)
            pendingSchedules = schedules;
        else
            showSchedules(schedules, fragment);
    }

    private void showSchedules(List<Element> schedules, SchedulesFragment fragment) {
        ListHelper.prepare(schedules);
        fragment.showModel((GlobalList) GlobalList.Basic.newBuilder().setElements(schedules).build());
    }

    @Override
    public void reset() {
        refresh();
    }

    @Override
    public void resetOrder() {
        refresh();
    }

    void reloadAfterUpdate() {
        refresh();
    }

    void reloadAfterResume() {
        refresh();
    }

    @Override
    public void refresh() {
        // A pending list is stale once a refresh is asked for, because start will build a new one.
        if (pendingSchedules != null)
            pendingSchedules = null;
        ListFragment<GlobalList> fragment = (ListFragment<GlobalList>) getView();
        // No bound view: remember the request, and attachFragment will call refresh again later.
        if (fragment == null) {
            refreshPending = true;
        } else {
            fragment.showProgress();
            // start runs right after showProgress. When a fragment is bound, start ends in
            // showModel, which replaces the progress state.
            start();
        }
    }
}
