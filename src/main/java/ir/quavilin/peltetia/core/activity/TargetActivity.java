/*
 * Base screen that opens one tab, described by a SearchRequest in the "tab" extra, and builds its
 * fragment from that request's target. initArguments sets currentTab and falls back to a default
 * tab when the extra is absent. onCreate then uses currentTab for logging, the title, the search
 * action, the up button and the update badge. Only the default tab registers for
 * UpdatesChangedEvent, refreshes the update count when it fires, and unregisters in onDestroy.
 */
package ir.quavilin.peltetia.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.peltetia.fragment.AppFragment;
import ir.peltetia.rtlizer.RtlHelper;
import ir.peltetia.rtlizer.actionbar.ActionItem;
import ir.quavilin.peltetia.core.AppCallbacks;
import ir.quavilin.peltetia.core.DrawableRes;
import ir.quavilin.peltetia.core.IdRes;
import ir.quavilin.peltetia.core.StringRes;
import ir.quavilin.peltetia.core.data.event.UpdatesChangedEvent;
import ir.quavilin.peltetia.core.data.store.Stores;
import ir.quavilin.peltetia.core.model.ActionTarget;
import ir.quavilin.peltetia.core.model.ListType;
import ir.quavilin.peltetia.core.model.SearchRequest;
import ir.quavilin.peltetia.core.util.ScreenLogger;
import ir.quavilin.peltetia.core.view.UpdateBadge;

public class TargetActivity extends BaseActivity {

    /**
     * True only when the intent had no "tab" extra; it gates the update badge and the event
     * registration.
     */
    private boolean isDefaultTab;

    /// INTENTS

    public static Intent createIntent(Context context, ActionTarget actionTarget,
            String label) {
        return createTabIntent(context, TargetActivity.class, actionTarget, label, true);
    }

    /**
     * Subclasses pass their own class, so TargetActivity parses the same "tab" and "show_up"
     * extras for them.
     */
    protected static Intent createTabIntent(Context context, Class<?> clazz,
            ActionTarget actionTarget, String label, boolean showUp) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("tab", new SearchRequest(label, label, actionTarget));
        intent.putExtra("show_up", showUp);
        return intent;
    }

    /**
     * onCreate reads this right after super.onCreate, so initArguments must have set it by then;
     * createFragment and isDrawerEnabled read it too.
     */
    protected SearchRequest currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ScreenLogger.log(currentTab.target, currentTab.getTitle());
        }

        boolean showUpButton = false;
        boolean showSearch = true;
        boolean updateBadgeSetUp = false;
        Intent intent = getIntent();
        // With no "tab" extra the defaults stay: no up button, and search is shown.
        if (intent != null && intent.getExtras() != null && intent.getExtras()
                .containsKey("tab")) {
            showUpButton = intent.getExtras().getBoolean("show_up", false);
            showSearch = intent.getExtras().getBoolean("show_search_menu", true);
        }
        setTitle(currentTab.getTitle());
        if (showSearch) {
            // Example: on a default tab in LTR the badge is added before the search action; in RTL
            // the check further down sets it up after the search action, and updateBadgeSetUp
            // keeps it from being set up twice.
            if (!RtlHelper.isRtl() && isDefaultTab) {
                setupUpdateBadge();
                updateBadgeSetUp = true;
            }
            getRtlActionBar().addAction(new ActionItem(
                    DrawableRes.abc_ic_search_api_mtrl_alpha,
                    IdRes.action_search,
                    StringRes.action_search
            ));
        }
        if (showUpButton) {
            getRtlActionBar().setShowUp(true);
        }
        if (!updateBadgeSetUp && isDefaultTab) {
            setupUpdateBadge();
        }
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.getExtras()
                .containsKey("tab")) {
            this.currentTab = (SearchRequest) intent.getExtras().getSerializable("tab");
        } else {
            // The fallback uses the app name as title and ActionTarget.DEFAULT as target; this
            // registration pairs with the unregister in onDestroy, which checks the same
            // isDefaultTab flag.
            this.currentTab = new SearchRequest(getString(StringRes.app_name),
                    ActionTarget.DEFAULT);
            isDefaultTab = true;
            UpdatesChangedEvent.register(this);
        }
    }

    private void setupUpdateBadge() {
        int updates = Stores.updates().count();
        UpdateBadge.update(getRtlActionBar(), updates);
        getRtlActionBar().setActionListener("updateCount", new ClickHandler(this));
        // Each setup also starts a sync through the sync manager, while refreshUpdateBadge only
        // redraws the count.
        AppCallbacks.getInstance().getSyncManager().sync(false, "HomeSync", null);
    }

    private void refreshUpdateBadge() {
        int updates = Stores.updates().count();
        UpdateBadge.update(getRtlActionBar(), updates);
    }

    @Override
    public AppFragment createFragment() {
        return AppCallbacks.createFragment(currentTab.target, currentTab.getTitle());
    }

    @Override
    public boolean isDrawerEnabled() {
        ActionTarget target = currentTab.target;
        // The drawer is off for APP_DETAIL targets with id "55771" or the package-style id, such
        // as the SelfUpdateActivity tab; otherwise the superclass decides.
        return !(target.type == ListType.APP_DETAIL && (target.id.equals("55771") ||
                target.id.equals("ir.quavilin.android.iranapp"))) && super.isDrawerEnabled();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(UpdatesChangedEvent event) {
        if (isDefaultTab) {
            refreshUpdateBadge();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isDefaultTab) {
            UpdatesChangedEvent.unregister(this);
        }
    }
}
