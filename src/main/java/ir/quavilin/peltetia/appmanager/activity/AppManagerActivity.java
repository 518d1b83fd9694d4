/*
 * Opens the app-manager screen as a TargetActivity tab with no drawer, and lets a running instance
 * switch tabs in place. createIntent packs the chosen tab into the "tab" extra, and onNewIntent
 * swaps in the new request and rebuilds the fragment stack from it.
 */
package ir.quavilin.peltetia.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.peltetia.fragment.AppFragment;
import ir.quavilin.peltetia.appmanager.StringRes;
import ir.quavilin.peltetia.core.activity.TargetActivity;
import ir.quavilin.peltetia.core.model.ActionTarget;
import ir.quavilin.peltetia.core.model.ListType;
import ir.quavilin.peltetia.core.model.SearchRequest;

public class AppManagerActivity extends TargetActivity {

    public static Intent createIntent(Context context, MenuItem tab) {
        Intent intent = new Intent(context, AppManagerActivity.class);

        ActionTarget actionTarget = new ActionTarget(
                "appManager", ListType.DIVISION,
                tab.name());
        intent.putExtra("tab", new SearchRequest(
                context.getString(StringRes.appManager), null, actionTarget));
        intent.putExtra("show_up", true);
        // show_search_menu false makes TargetActivity.onCreate skip both the search action and the
        // early update-badge setup.
        intent.putExtra("show_search_menu", false);
        return intent;
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.appManager));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that later getIntent() calls read the new extras, not the ones
        // the activity was first started with.
        setIntent(intent);
        currentTab = (SearchRequest) intent.getExtras().getSerializable("tab");
        getFragmentStack().clear();
        AppFragment fragment = createFragment();
        showFragment(fragment, fragment.getScreenName());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
