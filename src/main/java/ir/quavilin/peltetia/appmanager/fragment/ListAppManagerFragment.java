/*
 * Abstract base for the app manager's list screens. Each subclass supplies a list key, an
 * AppListManager, its local apps and its toolbar actions. Overrides register a shared load
 * listener with the manager under the list key and hook download, app-change and EventBus
 * callbacks; matching overrides remove them again by the same key. List data is the subclass's
 * apps, sorted in place either by the saved sort preference or, for downloads, by two download
 * comparators. The list reloads on sort events, on refresh and on each w() after the first.
 */
package ir.quavilin.peltetia.appmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.gson.c;

import de.greenrobot.event.EventBus;
import ir.quavilin.peltetia.appmanager.ColorRes;
import ir.quavilin.peltetia.appmanager.DimenRes;
import ir.quavilin.peltetia.appmanager.IdRes;
import ir.quavilin.peltetia.appmanager.Util.AppComparators;
import ir.quavilin.peltetia.appmanager.Util.AppSortController;
import ir.quavilin.peltetia.appmanager.adapter.AppListAdapter;
import ir.quavilin.peltetia.appmanager.dialog.SortDialogHelper;
import ir.quavilin.peltetia.appmanager.manager.AppListManager;
import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver;
import ir.quavilin.peltetia.core.app.App;
import ir.quavilin.peltetia.core.app.state.AppStateType;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.core.fragment.BaseListFragment;
import ir.quavilin.peltetia.core.model.ActionBarShadow;
import ir.quavilin.peltetia.core.model.Target;
import ir.quavilin.rtlizer.toolbar.RtlToolbar;
import ir.quavilin.rtlizer.toolbar.ToolbarAction;
import ir.quavilin.rtlizer.toolbar.ToolbarClickListener;
import ir.quavilin.smartdownload.DownloadManager;
import ir.quavilin.smartlist.ActionBarHider;
import ir.quavilin.smartlist.adapter.ItemEventListener;
import ir.quavilin.smartlist.adapter.SmartAdapter;
import ir.quavilin.smartlist.adapter.SmartListAdapter;
import ir.quavilin.smartlist.loader.ListLoader;
import ir.quavilin.smartloading.ILoading;
import ir.quavilin.smartloading.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ListAppManagerFragment extends BaseListFragment
        implements ToolbarClickListener, ItemEventListener {

    /**
     * The loading header currently attached to the list, or null; showLoadingHeader replaces it.
     */
    LoadingView headerLoadingView;
    /**
     * One listener instance is passed both to register and to every load, so manager callbacks
     * reach this fragment through the same object.
     */
    private LoadListener loadListener = new LoadListener(this);
    // the first resume right after creation does not reload the list
    private boolean skipResumeReload;

    /**
     * Maps an index to a concrete list fragment, e.g. 2 gives an InstalledListFragment. Any index
     * outside 0 to 5, such as 6 or -1, throws RuntimeException.
     */
    public static BaseFragment createListFragment(Target target, String actionBarTitle, ActionBarShadow shadow, int i) {
        switch (i) {
            case 0:
                return BaseListFragment.newInstance(new DownloadsListFragment(), target, actionBarTitle, shadow);
            case 1:
                return BaseListFragment.newInstance(new UpdatesListFragment(), target, actionBarTitle, shadow);
            case 2:
                return BaseListFragment.newInstance(new InstalledListFragment(), target, actionBarTitle, shadow);
            case 3:
                return BaseListFragment.newInstance(new UninstalledListFragment(), target, actionBarTitle, shadow);
            case 4:
                return BaseListFragment.newInstance(new WishedListFragment(), target, actionBarTitle, shadow);
            case 5:
                return BaseListFragment.newInstance(new BoughtListFragment(), target, actionBarTitle, shadow);
            default:
                throw new RuntimeException("App manager has no list to show at this index: '" + i + "'");
        }
    }

    /**
     * Registers under getListKey(); when the subclass returns no manager, registration is skipped.
     */
    @Override
    public void a(Context context) {
        super.a(context);
        AppListManager appListManager = this.getAppManager(context);
        if (appListManager != null) {
            appListManager.register(this.getListKey(), this.loadListener);
        }
    }

    /**
     * Removes by key only, so getListKey() must return the same value here as when registering.
     */
    @Override
    public void A_() {
        super.A_();
        AppListManager appListManager = this.getAppManager(this.context);
        if (appListManager != null) {
            appListManager.unregister(this.getListKey());
        }
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        EventBus.getDefault().a(this);
        this.skipResumeReload = true;
        this.e(true);
        // A single callback is shared by DownloadManager and AppChangeReceiver, both keyed by
        // getListKey(), and y() removes both by that key.
        final AppChangeCallback appChangeCallback = new AppChangeCallback(this);
        DownloadManager.getInstance().addListener(this.getListKey(), appChangeCallback);
        AppChangeReceiver.addListener(this.getListKey(), appChangeCallback);
    }

    @Override
    public void y() {
        super.y();
        EventBus.getDefault().c(this);
        DownloadManager.getInstance().removeListener(this.getListKey());
        AppChangeReceiver.removeListener(this.getListKey());
        // Removes the click listener added in b(View, Bundle), so the shared toolbar no longer
        // routes clicks here.
        ToolbarProvider.getToolbar().removeClickListener(this);
    }

    @Override
    public void b(View view, Bundle bundle) {
        super.b(view, bundle);
        ((AppListAdapter) this.adapter).setListLoader(this.listLoader);
        ToolbarProvider.getToolbar().addClickListener(this);
        // Dimensions are truncated to whole pixels; the list gets small horizontal padding and no
        // vertical padding.
        int dimensionPixelSize = (int) this.m().getDimension(DimenRes.small_v);
        this.listView.setDividerHeight(dimensionPixelSize);
        dimensionPixelSize = (int) this.m().getDimension(DimenRes.small);
        this.listView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
    }

    @Override
    protected void V() {
        super.V();
        this.showLoadingHeader();
    }

    /**
     * Acts only while the manager reports loading. Any old header is removed first, so at most one
     * loading header sits on the list before a fresh one is added and a load starts.
     */
    protected void showLoadingHeader() {
        final AppListManager appManager = this.getAppManager(this.context);
        if (appManager != null && appManager.isLoading()) {
            if (this.headerLoadingView != null) {
                this.listView.removeHeaderView(this.headerLoadingView.holder.view);
                this.headerLoadingView = null;
            }
            (this.headerLoadingView = new LoadingView(this.context, this.listView, this.context.getResources().getColor(ColorRes.background))).showLoading();
            this.listView.addHeaderView(this.headerLoadingView.holder.view);
            this.loadData(appManager, false);
        }
    }

    @Override
    public void w() {
        super.w();
        // skipResumeReload is set only in a(Bundle), so exactly one call is skipped after each
        // a(Bundle).
        if (this.skipResumeReload) {
            this.skipResumeReload = false;
        } else if (this.listLoader != null) {
            this.listLoader.reload();
        }
    }

    @Override
    protected final SmartListAdapter a(Context context, ViewGroup viewGroup, LoadingView loadingView, ActionBarHider actionBarHider) {
        // DOWNLOADS passes a null state type to the adapter.
        return new AppListAdapter(context, viewGroup, loadingView, actionBarHider, this.getFragmentType().stateType, this);
    }

    @Override
    protected void a(final int n, final c<ArrayList<?>> callback) {
        final ArrayList<App> apps = this.getApps();
        if (this.getFragmentType() == FragmentType.DOWNLOADS) {
            // stable sorts: the last comparator gives the primary order
            Collections.sort(apps, AppComparators.DOWNLOADS_SECONDARY);
            // For example, two downloads that tie under DOWNLOADS_PRIMARY keep the order
            // DOWNLOADS_SECONDARY gave them.
            Collections.sort(apps, AppComparators.DOWNLOADS_PRIMARY);
        } else {
            Collections.sort(apps, AppSortController.getSortComparator(this.context));
        }
        callback.a(apps);
    }

    private void loadData(final AppListManager appListManager, final boolean b) {
        appListManager.load(b, this.getListKey(), this.loadListener);
    }

    @Override
    public boolean a(View view, int n) {
        // Only the sort action is handled; any other id returns false.
        if (n == IdRes.action_sort) {
            SortDialogHelper.show(this.n());
            return true;
        }
        return false;
    }

    @Override
    public void a(String s, Object o) {
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        super.a(menu, menuInflater);
        final RtlToolbar toolbar = ToolbarProvider.getToolbar();
        toolbar.clearMenu();
        final ToolbarAction[] toolbarActions = this.getToolbarActions();
        if (toolbarActions != null) {
            for (int length = toolbarActions.length, i = 0; i < length; ++i) {
                toolbar.addMenuItem(toolbarActions[i]);
            }
        }
    }

    @Override
    protected final boolean X() {
        return true;
    }

    @Override
    protected boolean Y() {
        return false;
    }

    @Override
    public boolean a(ListLoader loader, ILoading loading, String s, int n) {
        // Any call throws, since this list never expects a loading error.
        throw new RuntimeException("why would an error happen in app manager fragment ? all data are local !");
    }

    protected void refresh() {
        if (this.listLoader != null) {
            this.listLoader.reload();
        }
    }

    /**
     * Does nothing until an adapter exists.
     */
    final void notifyAdapterChanged() {
        if (this.adapter != null) {
            ((SmartAdapter) this.adapter).notifyDataChanged();
        }
    }

    /**
     * Any SortType event reloads the list. The event's value is not read; sorting re-reads the
     * saved preference.
     */
    public void onEvent(AppSortController.SortType sortType) {
        if (this.listLoader != null) {
            this.listLoader.reload();
        }
    }

    abstract ToolbarAction[] getToolbarActions();

    abstract String getListKey();

    public abstract FragmentType getFragmentType();

    abstract AppListManager getAppManager(Context context);

    abstract ArrayList<App> getApps();

    /**
     * Each type's stateType is handed to the adapter. DOWNLOADS has none and is the only type
     * sorted with the download comparators.
     */
    public enum FragmentType {
        DOWNLOADS(null),
        UPDATES(AppStateType.UPDATABLE),
        INSTALLED(AppStateType.INSTALLED),
        UNINSTALLED(AppStateType.UNINSTALLED),
        WISHED(AppStateType.WISHED),
        BOUGHT(AppStateType.BOUGHT),
        DISABLED(AppStateType.DISABLED);

        public AppStateType stateType;

        FragmentType(AppStateType stateType) {
            this.stateType = stateType;
        }
    }
}
