/*
 * Shows a list of apps whose rows depend on install state, and rebuilds that list when an app is
 * installed, uninstalled, enabled or disabled. The fragment is registered with AppChangeReceiver
 * from create to destroy. Each app event calls ListStatefulAppPresenter.refreshView, which calls
 * back into refreshList here to clear the rows and make the presenter load again.
 */
package ir.quavilin.peltetia.appr.ui;

import android.os.Bundle;

import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.IListPresenter;

public class ListStatefulAppFragment extends ListFragment<GlobalList>
        implements AppChangeReceiver.AppChangeListener {

    public static ListStatefulAppFragment newInstance(Element target) {
        return TargetFragment.newInstance(new ListStatefulAppFragment(), target);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so app events arrive only while the
        // fragment is between create and destroy.
        AppChangeReceiver.registerListener(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        AppChangeReceiver.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar provider may be absent, so the toolbar is refreshed only when one exists.
        if (getUsableToolbarProvider() != null) {
            getUsableToolbarProvider().getToolbar().refresh();
        }
    }

    @Override protected void addMenuItems(final ToolbarView toolbarView) {
    }

    @Override public IListPresenter<?> newPresenter(NetworkElement target) {
        // The element's URL becomes the presenter id. The casts in the app callbacks below depend
        // on this method building a ListStatefulAppPresenter.
        return new ListStatefulAppPresenter(target.getUrl());
    }

    public void onRefresh() {
        refreshList();
    }

    /**
     * Empties the rows and has the presenter fetch the list again.
     */
    public void refreshList() {
        // The adapter is emptied before the presenter resets, so reloaded data does not appear
        // next to the old rows.
        getListAdapter().clear();
        getPresenter().reset();
    }

    @Override public void onAppInstalled(App app) {
        ((ListStatefulAppPresenter) getPresenter()).refreshView();
    }

    @Override public void onAppUninstalled(App app) {
        ((ListStatefulAppPresenter) getPresenter()).refreshView();
    }

    @Override public void onAppEnableOrDisabled(App app) {
        ((ListStatefulAppPresenter) getPresenter()).refreshView();
    }
}
