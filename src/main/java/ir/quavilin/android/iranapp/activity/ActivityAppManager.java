/*
 * Shows a tabbed pager of app-management pages under a support action bar, starts a data load, and
 * refreshes the visible page when the load ends. onCreate builds the adapter from a string array
 * of titles, links the ViewPager to the SlidingTabLayout, and mirrors the tab order and the start
 * index on devices without native RTL. DataLoader reports back through the SyncListener methods,
 * which hide the progress spinner only once NetworkUtils says nothing is still loading.
 * ActionBarListener calls show or hide the bar and animate the tab strip's layout params to match.
 */
package ir.quavilin.android.iranapp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.fragment.PageFragment;
import ir.quavilin.android.iranapp.library.AppUtils;
import ir.quavilin.android.iranapp.listener.ActionBarListener;
import ir.quavilin.android.iranapp.model.DataLoader;
import ir.quavilin.android.iranapp.model.NetworkUtils;
import ir.quavilin.android.iranapp.model.SyncListener;
import ir.quavilin.android.iranapp.slidingtab.SlidingTabLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityAppManager extends ActionBarActivity implements
        ViewPager.OnPageChangeListener, ActionBarListener,
        SyncListener {

    ActionBar actionBar;
    public Context context = null;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;
    public int currentPosition;

    /**
     * Indexed with currentPosition in onLoadFinished, so currentPosition must stay within 0..5.
     */
    PageFragment pageFragments[] = new PageFragment[6];

    AppManagerPagerAdapter pagerAdapter;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws. The
        // overlay mode lets the bar float over the layout instead of taking space from it.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Both progress features are needed so setSupportProgressBarIndeterminateVisibility can
        // show the spinner later.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.activity_app_manager);

        actionBar = getSupportActionBar();

        context = this;

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(R.string.title_activity_app_manage);

        String[] pageTitles = getResources().getStringArray(R.array.app_manage_drawer_list);

        pagerAdapter = new AppManagerPagerAdapter(this, getSupportFragmentManager(),
                pageTitles);


        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);


        // The caller may choose the opening tab with the "position" extra; without it the first
        // tab is used.
        int firstItem = getIntent().getIntExtra("position", 0);

        // Without native RTL support the tabs are reversed by hand
        if (!AppUtils.isRtlSupported(context)) {
            // Mirrors the index for the reversed order. With six titles, position 1 becomes 5 - 1
            // = 4.
            firstItem = (pageTitles.length - 1) - firstItem;
            slidingTabLayout.setRightToLeft(firstItem);
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);

            List<String> pageList = Arrays.asList(pageTitles);
            Collections.reverse(pageList);
            // Arrays.asList is backed by the array, so reversing the list also reverses pageTitles
            // itself.
            pageTitles = (String[]) pageList.toArray();

            pagerAdapter.notifyDataSetChanged();
            pagerAdapter.setTitles(pageTitles);
        }

        // Runs on both paths, so the selected tab is the requested one whether or not the order
        // was mirrored.
        viewPager.setCurrentItem(firstItem);

        slidingTabLayout.setCustomTabColorizer(new TabColorizer(this));
        slidingTabLayout.setCustomTabView(R.layout.category_tab, R.id.tv_title);

        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(this);

        // Loads only on first creation. A recreated activity does not start a second load.
        if (savedInstanceState == null)
            loadApps();
    }


    @Override
    public void onLoadFinished(int status) {

        // Other requests may still be running, so the spinner stays visible until NetworkUtils
        // reports that none are left.
        if (!NetworkUtils.getInstance(context).isLoading()) {
            setSupportProgressBarIndeterminateVisibility(false);
        }

        // The page slot or its adapter may not exist yet. In that case the refresh is skipped.
        if (pageFragments[currentPosition] != null
                && pageFragments[currentPosition].contentAdapter != null)
            pageFragments[currentPosition].contentAdapter.refresh();
    }

    @Override
    public void onLoadFailed() {
        if (!NetworkUtils.getInstance(context).isLoading()) {
            setSupportProgressBarIndeterminateVisibility(false);
        }
    }

    public void loadApps() {

        setSupportProgressBarIndeterminateVisibility(true);


        // This activity is passed as the listener, so either onLoadFinished or onLoadFailed
        // follows.
        DataLoader.getInstance(context).load(false, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated. Returning true still lets the action bar show its home button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // If the main screen is already running, going back returns to it. Otherwise this
                // screen is closed and the main activity is started with no transition, so Up
                // always ends on the main screen.
                if (ir.quavilin.android.iranapp.activity.ActivityMain.isRunning)
                    onBackPressed();
                else {
                    onBackPressed();

                    final Intent intent = new Intent(this, ir.quavilin.android.iranapp.activity.ActivityMain.class);
                    startActivity(intent);

                    overridePendingTransition(0, 0);
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void showActionBar() {
        // The guard keeps a repeated call from restarting the animation on a bar that is already
        // visible.
        if (!actionBar.isShowing()) {
            actionBar.show();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slidingTabLayout.getLayoutParams();

            // The bar height is handed to the animation as its start margin.
            int startMargin = AppUtils.getActionBarHeight(context);

            Animation animation = new ShowActionBarAnimation(this, lp, startMargin);
            animation.setDuration(250);
            slidingTabLayout.startAnimation(animation);
        }
    }

    @Override
    public void hideActionBar() {
        if (actionBar.isShowing()) {
            actionBar.hide();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slidingTabLayout.getLayoutParams();
            Animation animation = new HideActionBarAnimation(this, lp);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator());
            slidingTabLayout.startAnimation(animation);
        }
    }

    @Override
    public boolean isActionBarShowing() {
        return actionBar.isShowing();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {

        // The adapter may not have built this page yet, so a null result is ignored.
        PageFragment pageFragment = pagerAdapter.getFragment(position);

        if (pageFragment != null) {
            pageFragment.onSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        super.onConfigurationChanged(newConfig);

        // The bar height can change with orientation, so the tab strip's top margin is reset to
        // the new height. This happens only while the bar shows; a hidden bar leaves the margin
        // alone.
        if (slidingTabLayout != null && isActionBarShowing()) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slidingTabLayout.getLayoutParams();
            if (lp != null) {
                int startMargin = AppUtils.getActionBarHeight(context);
                lp.topMargin = startMargin;
                slidingTabLayout.setLayoutParams(lp);
            }
        }
    }
}
