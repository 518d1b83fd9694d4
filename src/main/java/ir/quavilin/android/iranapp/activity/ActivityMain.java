/*
 * Hosts the main screen: a drawer layout with a left menu drawer and a right category drawer
 * around a content frame that shows either a front fragment or a category fragment. onCreate wires
 * the action bar, shows a push-notification dialog if the launch intent carries one, starts
 * background update counting and category loading, schedules alarms, starts the download service
 * and builds the drawers. onResume then picks the first fragment from intent extras. Static fields
 * hold the current fragments and a back-navigation flag, so changeCategoryFragment, onBackPressed
 * and onSaveInstanceState share one view of what is shown. The update-count badge in the action
 * bar is filled from the "peltetia" preferences by onCreateOptionsMenu, onPostResume and the sync
 * thread.
 */
package ir.quavilin.android.iranapp.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.a.LeftDrawerAdapter;
import ir.quavilin.android.iranapp.a.RightDrawerAdapter;
import ir.quavilin.android.iranapp.b.CategoryFragment;
import ir.quavilin.android.iranapp.b.FrontFragment;
import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.AppDeviceInfo;
import ir.quavilin.android.iranapp.library.AppHandler;
import ir.quavilin.android.iranapp.library.AppTextView;
import ir.quavilin.android.iranapp.library.MessageDialog;
import ir.quavilin.android.iranapp.model.AppCategory;
import ir.quavilin.android.iranapp.model.AppNotify;
import ir.quavilin.android.iranapp.model.AppUpdate;
import ir.quavilin.android.iranapp.model.CategoryRepository;
import ir.quavilin.android.iranapp.model.ChangelogDisplay;
import ir.quavilin.android.iranapp.model.DrawerMenuItem;
import ir.quavilin.android.iranapp.receiver.CacheCleanerReceiver;
import ir.quavilin.android.iranapp.receiver.PushNotifyAlarmReceiver;
import ir.quavilin.android.iranapp.receiver.SelfUpdateAlarmReceiver;
import ir.quavilin.android.iranapp.receiver.UpdateAlarmReceiver;
import ir.quavilin.android.iranapp.service.AppDownloadService;

import java.util.ArrayList;

public class ActivityMain extends ActionBarActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the id that getId reports for the shown
     * fragment; onCreate reads it back.
     */
    private static final String CURRENT_FRAGMENT_ID = "currentFragmentId";
    /**
     * Values of currentFragment say which fragment class sits in the content frame; NONE means
     * onResume still has to create one.
     */
    private static final int CURRENT_FRAGMENT_FRONT = 1;
    private static final int CURRENT_FRAGMENT_CATEGORY = 2;
    private static final int CURRENT_FRAGMENT_NONE = 0;
    /**
     * Set true in onCreate and false in onDestroy; public and static so it can be read without a
     * reference to the activity.
     */
    public static boolean activityManExists = false;
    /**
     * When true, the next back press swaps the front fragment back in instead of closing the
     * activity. changeCategoryFragment sets it and onBackPressed clears it.
     */
    public static boolean backFirsFront = false;
    /**
     * Static, so these are shared by every instance of the activity and outlive a recreation. When
     * there is saved state, onCreate reassigns them from the restored FragmentManager.
     */
    private static FrontFragment frontFragment;
    private static CategoryFragment categoryFragment;
    private static int currentFragment;
    private float lastScaleDrawer = 1f;
    private FrameLayout frameMain;
    private ActionBar actionBar;
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerListLeft, mDrawerListRight;
    private ActionBarDrawerToggle mDrawerToggle;
    private Context contextMain;
    public FragmentManager fragmentManager;
    LeftDrawerAdapter leftDrawerAdapter;
    RightDrawerAdapter rightDrawerAdapter;

    /**
     * Rebuilt on each populateLeftMenu call from the string array; the left adapter is created
     * over this list.
     */
    ArrayList<DrawerMenuItem> leftMenuItems;

    /**
     * Badge views inside the update action view. They stay null until onCreateOptionsMenu runs, so
     * every writer checks them first.
     */
    TextView updateCountText;
    View updateCountLayout;

    /**
     * Taken from the launch intent and kept as a field because the dialog's button listener reads
     * targetUrl and title from it after onCreate has returned.
     */
    AppNotify pushNotify;

    MessageDialog pushDialog;

    /**
     * Replaces the content frame with a new category fragment built from the category's id, name
     * and sortable flag, passed as showNav. The context is cast to reach fragmentManager, so it
     * must be an ActivityMain; any other context throws ClassCastException. Setting backFirsFront
     * makes the next back press return to the front fragment rather than finish.
     */
    public static void changeCategoryFragment(Context contextMain, AppCategory category) {
        ActivityMain activity = (ActivityMain) contextMain;
        currentFragment = CURRENT_FRAGMENT_CATEGORY;
        categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category.id);
        args.putString("category_name", category.name);
        args.putBoolean("showNav", category.sortable);
        categoryFragment.setArguments(args);
        activity.fragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, categoryFragment)
                .commit();

        backFirsFront = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // contextMain must be set before showPushDialog and the worker threads below, which all
        // use it.
        contextMain = this;
        activityManExists = true;

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        fragmentManager = getSupportFragmentManager();

        showPushDialog();

        // The sync runs on its own thread. The badge it may fill is only created later by
        // onCreateOptionsMenu, so the result can arrive before there is anything to update.
        syncManager();

        // The alarms and the cache cleanup are scheduled on every creation of the activity,
        // including a recreation after rotation.
        PushNotifyAlarmReceiver pushNotifyAlarmReceiver =
                new PushNotifyAlarmReceiver();
        pushNotifyAlarmReceiver.scheduleAlarm(contextMain);

        SelfUpdateAlarmReceiver selfUpdateAlarmReceiver = new SelfUpdateAlarmReceiver();
        selfUpdateAlarmReceiver.scheduleAlarm(contextMain);

        CacheCleanerReceiver cacheCleanerReceiver = new CacheCleanerReceiver();
        cacheCleanerReceiver.scheduleCleanup(contextMain);

        SharedPreferences sharedPreferences = getSharedPreferences("peltetia", Context.MODE_PRIVATE);

        /*
        One-time setup of the update alarm from the auto update preference
         */

        if (sharedPreferences.getBoolean("update_service_1", true)) {

            SharedPreferences sharedPreferencesOld = PreferenceManager.getDefaultSharedPreferences(this);
            final UpdateAlarmReceiver autoUpdateAlarmReceiver = new UpdateAlarmReceiver();

            // The alarm follows the auto update setting from the default preferences file, not
            // from the "peltetia" file.
            if (sharedPreferencesOld.getBoolean("pref_auto_update", true)) {
                autoUpdateAlarmReceiver.scheduleAlarm(this);
            } else {
                autoUpdateAlarmReceiver.cancelAlarm(this);
            }

            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Writing false makes the block above run only on the first launch where the flag is
            // missing, since the flag defaults to true. Later changes to pref_auto_update are not
            // applied here. commit writes synchronously, so the flag is stored before onCreate
            // continues.
            edit.putBoolean("update_service_1", false).commit();

        }

        /*
        start Download Service
         */

        Intent downloadServiceIntent = new Intent(contextMain, AppDownloadService.class);
        // Started on each onCreate; if the service is already running it just receives another
        // start request.
        contextMain.startService(downloadServiceIntent);


        int currentVersionCode = AppDeviceInfo.getInstance(contextMain).versionCode;

        // A missing key reads as 0, so on a first launch any positive version code is greater and
        // the changelog shows. For example, current 12 over stored 11 shows it, while 12 over 12
        // does not.
        int lastVersionCode = (sharedPreferences.getInt("lastVCode", 0));

        if (currentVersionCode > lastVersionCode) {
            ChangelogDisplay changelogDisplay = new ChangelogDisplay(contextMain);
            changelogDisplay.show();
        }

        mDrawerListLeft = (ListView) findViewById(R.id.left_drawer);
        mDrawerListRight = (ListView) findViewById(R.id.right_drawer);

        // Categories load off the main thread. sendEmptyMessage then hands control to
        // setAdapterDrawers, which builds both drawer adapters.
        Thread populateMenuDraweres = new Thread(new Runnable() {
            @Override
            public void run() {
                CategoryRepository categoryRepository = CategoryRepository.getInstance(contextMain);
                categoryRepository.loadCategories();

                setAdapterDrawers.sendEmptyMessage(0);
            }
        });
        populateMenuDraweres.start();


        // The adapters are fields, so on this fresh instance they are normally still null. When
        // they are, setAdapterDrawers attaches them once loading finishes.
        if (rightDrawerAdapter != null) {
            mDrawerListRight.setAdapter(rightDrawerAdapter);
        }

        if (leftDrawerAdapter != null) {
            mDrawerListLeft.setAdapter(leftDrawerAdapter);
        }

        // Positions index into getCategories(3), the same list setAdapterDrawers gives the right
        // adapter, so both calls must keep returning the same order. Only id, name and sortable
        // are copied into a fresh AppCategory before the fragment switch.
        mDrawerListRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CategoryRepository categoryRepository = CategoryRepository.getInstance(contextMain);

                ArrayList<AppCategory> appCategories = categoryRepository.getCategories(3);

                AppCategory appcat = new AppCategory();
                appcat.id = appCategories.get(position).id;
                appcat.name = appCategories.get(position).name;
                appcat.sortable = appCategories.get(position).sortable;

                changeCategoryFragment(contextMain, appcat);
                mDrawerListRight.setItemChecked(position, true);
            }
        });

        // setupDrawer must run here because onResume and onPostResume use mDrawerLayout and
        // mDrawerToggle without null checks.
        setupDrawer();

        // Reset to NONE first so that, with no saved state, onResume builds the initial fragment.
        // With saved state, the class of the restored fragment sets it instead.
        currentFragment = CURRENT_FRAGMENT_NONE;

        if (savedInstanceState != null) {
            // The saved value is the fragment's getId, which for a fragment added with replace is
            // the content frame's id. This lookup therefore finds whatever fragment the
            // FragmentManager restored into that frame. If nothing was saved, the key reads 0,
            // nothing matches and currentFragment stays NONE.
            Fragment fragment = fragmentManager.findFragmentById(savedInstanceState.getInt(CURRENT_FRAGMENT_ID));

            if (fragment instanceof FrontFragment) {
                frontFragment = ((FrontFragment) fragment);
                currentFragment = CURRENT_FRAGMENT_FRONT;
            } else if (fragment instanceof CategoryFragment) {
                categoryFragment = ((CategoryFragment) fragment);
                currentFragment = CURRENT_FRAGMENT_CATEGORY;
            }

        }
    }

    /**
     * Shows a dialog with the description of the AppNotify in the launch intent's notify_extra, if
     * there is one. Its OK button dismisses the dialog and then routes by the target URL's
     * parameters in a fixed priority: details opens the app page; otherwise category opens a
     * category fragment named after the notification title; otherwise search starts a search;
     * otherwise a URL longer than one character is opened with ACTION_VIEW. A null targetUrl just
     * closes the dialog.
     */
    private void showPushDialog() {
        if (getIntent().hasExtra("notify_extra")) {
            pushNotify = (AppNotify) getIntent().getParcelableExtra("notify_extra");
            if (pushNotify != null) {
                pushDialog = new MessageDialog(contextMain);
                AppTextView contentPushDialog = new AppTextView(contextMain, false);
                contentPushDialog.setText(pushNotify.description);
                contentPushDialog.setPadding((int) getResources().getDimension(R.dimen.medium),
                        (int) getResources().getDimension(R.dimen.large),
                        (int) getResources().getDimension(R.dimen.medium),
                        (int) getResources().getDimension(R.dimen.large));
                // getDimension returns pixels, so dividing by density turns the value back into dp
                // for COMPLEX_UNIT_DIP; for example, 24 px at density 1.5 gives 16 dp.
                contentPushDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        getResources().getDimension(R.dimen.font_medium) / getResources().getDisplayMetrics().density);
                pushDialog.setContentView(contentPushDialog);
                pushDialog.setPositiveButton(getResources().getString(R.string.app_overal_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pushDialog.dismiss();
                        String url = pushNotify.targetUrl;
                        if (url != null) {
                            String packageName = AppConfig.getUrlParameter(url, "details");
                            String category = AppConfig.getUrlParameter(url, "category");
                            String search = AppConfig.getUrlParameter(url, "search");

                            if (packageName != null) {
                                Intent ita = new Intent(contextMain, ActivityApk.class);
                                ita.putExtra("packageName", packageName);
                                startActivity(ita);
                            } else if (category != null) {
                                AppCategory appCategory = new AppCategory();
                                // The category parameter must be numeric; anything else makes
                                // parseInt throw NumberFormatException inside the click handler.
                                appCategory.id = Integer.parseInt(category);
                                appCategory.name = pushNotify.title;
                                appCategory.sortable = false;
                                changeCategoryFragment(contextMain, appCategory);
                            } else if (search != null) {
                                Intent ita = new Intent(contextMain, ActivitySearch.class);
                                ita.setAction(Intent.ACTION_SEARCH);
                                ita.putExtra(SearchManager.QUERY, search);
                                startActivity(ita);
                            } else if (url.length() > 1) {
                                Intent ita = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(ita);
                            }
                        }
                    }
                });
                pushDialog.show();
            }
        }
    }

    /**
     * Counts updatable apps on a background thread. syncApps is tried first; when it throws or
     * returns 0, the count stored under AppUpdate.updateCountKey in the peltetia preferences is
     * used instead. The result is posted to the main thread, where it can only show the badge;
     * hiding the badge for a zero count is left to onCreateOptionsMenu and onPostResume.
     */
    private void syncManager() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AppUpdate appUpdate = AppUpdate.getInstance(contextMain);

                int updateCount = 0;

                try {
                    updateCount = appUpdate.syncApps();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A zero from syncApps and a failed sync look the same here: both fall back to the
                // stored count, which defaults to 0.
                if (updateCount == 0) {
                    SharedPreferences sharedPreferences = getSharedPreferences("peltetia", Context.MODE_PRIVATE);
                    updateCount = sharedPreferences.getInt(AppUpdate.updateCountKey, 0);
                }

                try {
                    final int finalCount = updateCount;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The badge views are null until the options menu is created. If they
                            // are still null, this count is dropped and the badge comes from
                            // onCreateOptionsMenu's own read of the stored value.
                            if (finalCount > 0 && updateCountText != null && updateCountLayout != null) {
                                updateCountText.setText(finalCount + "");
                                updateCountText.setVisibility(View.VISIBLE);
                                updateCountLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Closes both drawers on every resume. The initial fragment is created only when none is
     * tracked and the FragmentManager holds none. Intent extras choose it: a non-zero showCategory
     * opens that category; otherwise a non-zero showDeveloperCategory opens a category fragment
     * keyed by developer_id; otherwise the front fragment opens. An extra of 0 counts as absent
     * because 0 is the default read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDrawerLayout.closeDrawer(mDrawerListRight);
        mDrawerLayout.closeDrawer(mDrawerListLeft);
        if (currentFragment == CURRENT_FRAGMENT_NONE && fragmentManager.getFragments() == null) {
            if (getIntent().getIntExtra("showCategory", 0) != 0) {
                categoryFragment = new CategoryFragment();
                Bundle args = new Bundle();
                args.putInt("category_id", getIntent().getIntExtra("showCategory", 0));
                args.putBoolean("showNav", getIntent().getBooleanExtra("isSortable", false));
                args.putString("category_name", getIntent().getStringExtra("showCategoryTitle"));
                categoryFragment.setArguments(args);
                fragmentManager.beginTransaction().replace(R.id.content_frame, categoryFragment).commit();
                currentFragment = CURRENT_FRAGMENT_CATEGORY;
            } else if (getIntent().getIntExtra("showDeveloperCategory", 0) != 0) {
                categoryFragment = new CategoryFragment();
                Bundle args = new Bundle();
                args.putInt("developer_id", getIntent().getIntExtra("showDeveloperCategory", 0));
                args.putBoolean("showNav", getIntent().getBooleanExtra("isSortable", false));
                args.putString("category_name", getIntent().getStringExtra("showCategoryTitle"));
                categoryFragment.setArguments(args);
                fragmentManager.beginTransaction().replace(R.id.content_frame, categoryFragment).commit();
                currentFragment = CURRENT_FRAGMENT_CATEGORY;
            } else {
                frontFragment = new FrontFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, frontFragment).commit();
                currentFragment = CURRENT_FRAGMENT_FRONT;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManExists = false;
    }

    /**
     * Refreshes the badge from the stored count each time the activity resumes, hiding it when the
     * count is 0. It then syncs the toggle's drawer indicator with the drawer's current state.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (updateCountText != null && updateCountLayout != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("peltetia", Context.MODE_PRIVATE);
            int updateCount = sharedPreferences.getInt(AppUpdate.updateCountKey, 0);
            if (updateCount > 0) {
                updateCountText.setText(updateCount + "");
                updateCountText.setVisibility(View.VISIBLE);
                updateCountLayout.setVisibility(View.VISIBLE);
            } else {
                updateCountText.setVisibility(View.GONE);
                updateCountLayout.setVisibility(View.GONE);
            }
        }
        mDrawerToggle.syncState();
    }

    /**
     * With backFirsFront set and no toCloseActivity extra, back shows the front fragment instead
     * of leaving. For example: front, then a category from the right drawer, then back shows front
     * and clears the flag, and the next back finishes the activity. The existing static front
     * fragment is reused when there is one.
     */
    @Override
    public void onBackPressed() {
        boolean toCloseActivity = getIntent().getBooleanExtra("toCloseActivity", false);
        if (!toCloseActivity && backFirsFront) {
            contextMain = this;
            if (frontFragment == null) {
                frontFragment = new FrontFragment();
            }
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, frontFragment)
                    .commit();
            backFirsFront = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the container id reported by the current fragment so onCreate can find the restored
     * instance. Nothing is stored while currentFragment is NONE.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFragment != CURRENT_FRAGMENT_NONE) {
            if (currentFragment == CURRENT_FRAGMENT_FRONT) {
                outState.putInt(CURRENT_FRAGMENT_ID, frontFragment.getId());
            } else {
                outState.putInt(CURRENT_FRAGMENT_ID, categoryFragment.getId());
            }
        }
    }

    /**
     * Builds one menu item per entry of activity_main_left_menu and picks each icon by the entry's
     * index, so the array order has to match the icon order in getLeftMenuIcon.
     */
    void populateLeftMenu() {
        leftMenuItems = new ArrayList<DrawerMenuItem>();
        String[] leftMenuStrings = contextMain.getResources().getStringArray(R.array.activity_main_left_menu);

        for (int i = 0; i < leftMenuStrings.length; i++) {
            DrawerMenuItem menuItem = new DrawerMenuItem();
            menuItem.title = leftMenuStrings[i];
            menuItem.iconRes = getLeftMenuIcon(i);
            menuItem.position = i;
            leftMenuItems.add(menuItem);
        }
    }

    /**
     * Maps positions 0 to 7 to the left drawer icons; any other position falls to the default
     * branch.
     */
    int getLeftMenuIcon(int place) {
        int iconRes;
        switch (place) {
            case 0:
                iconRes = R.drawable.drawer_left_user;
                break;
            case 1:
                iconRes = R.drawable.drawer_left_updates;
                break;
            case 2:
                iconRes = R.drawable.drawer_left_downloads;
                break;
            case 3:
                iconRes = R.drawable.drawer_left_apps;
                break;
            case 4:
                iconRes = R.drawable.drawer_left_games;
                break;
            case 5:
                iconRes = R.drawable.drawer_left_setting;
                break;
            case 6:
                iconRes = R.drawable.drawer_left_contactus;
                break;
            case 7:
                iconRes = R.drawable.drawer_left_aboutus;
                break;
            default:
                iconRes = 1;
                break;
        }
        return iconRes;
    }

    /**
     * When the toggle does not take the item, the home case moves from the right drawer to the
     * left one or opens the left one. The search action toggles the right drawer and switches over
     * from the left one if that is open. action_updateable opens AppManager with position 1.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the toggle only gets the item while the right drawer is hidden
        if (!mDrawerLayout.isDrawerVisible(mDrawerListRight) && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                if (mDrawerLayout.isDrawerVisible(mDrawerListRight)) {
                    mDrawerLayout.closeDrawer(mDrawerListRight);
                    mDrawerLayout.openDrawer(mDrawerListLeft);
                } else if (mDrawerLayout.isDrawerVisible(mDrawerListLeft)) {
                    mDrawerLayout.closeDrawer(mDrawerListRight);
                } else {
                    mDrawerLayout.openDrawer(mDrawerListLeft);
                }
                return true;
            case R.id.action_updateable:
                Intent ita = new Intent(contextMain, AppManager.class);
                ita.putExtra("position", 1);
                startActivity(ita);
                return true;
            case R.id.action_search_over:
                onSearchRequested();
                return true;
            case R.id.action_search:
                if (mDrawerLayout.isDrawerVisible(mDrawerListLeft)) {
                    mDrawerLayout.closeDrawer(mDrawerListLeft);
                    mDrawerLayout.openDrawer(mDrawerListRight);
                } else if (mDrawerLayout.isDrawerVisible(mDrawerListRight)) {
                    mDrawerLayout.closeDrawer(mDrawerListRight);
                } else {
                    mDrawerLayout.openDrawer(mDrawerListRight);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces the update item with a custom action view holding the count badge, and stores the
     * badge views for syncManager and onPostResume. A custom action view does not pass taps to
     * onOptionsItemSelected, so its listener calls performIdentifierAction to route the tap back
     * as action_updateable. The badge starts from the stored count: shown with the number when
     * above 0, hidden otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        final SupportMenuItem updateItem = (SupportMenuItem) menu.findItem(R.id.action_updateable);
        if (updateItem != null) {
            updateItem.setActionView(R.layout.actionbar_update_count);
            updateCountLayout = updateItem.getActionView().findViewById(R.id.updateCountView);
            updateItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.performIdentifierAction(updateItem.getItemId(), 0);
                }
            });
            updateCountText = (TextView) updateCountLayout.findViewById(R.id.activity_main_update_count);
            SharedPreferences sharedPreferences = getSharedPreferences("peltetia", Context.MODE_PRIVATE);
            int updateCount = sharedPreferences.getInt(AppUpdate.updateCountKey, 0);
            if (updateCount > 0) {
                updateCountText.setText(updateCount + "");
                updateCountText.setVisibility(View.VISIBLE);
                updateCountLayout.setVisibility(View.VISIBLE);
            } else {
                updateCountText.setVisibility(View.GONE);
                updateCountLayout.setVisibility(View.GONE);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    /**
     * The hardware menu key cycles the left drawer: from the right drawer it switches to the left,
     * closes the left if it is open, and opens it otherwise. The event is consumed, and other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mDrawerLayout.isDrawerVisible(mDrawerListRight)) {
                mDrawerLayout.closeDrawer(mDrawerListRight);
                mDrawerLayout.openDrawer(mDrawerListLeft);
            } else if (mDrawerLayout.isDrawerVisible(mDrawerListLeft)) {
                mDrawerLayout.closeDrawer(mDrawerListLeft);
            } else {
                mDrawerLayout.openDrawer(mDrawerListLeft);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes to keep its indicator in step, for example after
        // rotation.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the action bar title when one is given, then closes the left drawer; a null title keeps
     * the current one.
     */
    public void selectItemLeftDrawer(int position, String title) {
        if (title != null) {
            actionBar.setTitle(title);
        }
        mDrawerLayout.closeDrawer(mDrawerListLeft);
    }

    /**
     * Binds the content frame and the drawer layout and installs a toggle. The toggle keeps only
     * one drawer open, refreshes the options menu when a drawer opens or closes, and shrinks the
     * content while a drawer slides. invalidateOptionsMenu and setScaleX exist only from API 11,
     * hence the version checks.
     */
    void setupDrawer() {

        frameMain = (FrameLayout) findViewById(R.id.content_frame);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                if (Build.VERSION.SDK_INT >= 11)
                    invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                if (Build.VERSION.SDK_INT >= 11)
                    invalidateOptionsMenu();
                if (drawerView.equals(mDrawerListLeft)) {
                    mDrawerLayout.closeDrawer(mDrawerListRight);
                } else if (drawerView.equals(mDrawerListRight)) {
                    mDrawerLayout.closeDrawer(mDrawerListLeft);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The scale falls linearly from 1 at slideOffset 0 to 0.967 when fully open; at
                // 0.5 it is 1 - 0.033 * 0.5 = 0.9835.
                float moveFactor = 1- (((1 - 0.967f) * slideOffset));
                if (Build.VERSION.SDK_INT >= 11) {
                    frameMain.setScaleX(moveFactor);
                    frameMain.setScaleY(moveFactor);
                }
            }
        };
        // Separate shadows for the start and end edges, one for each drawer.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_left, GravityCompat.START);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_right, GravityCompat.END);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Runs when the category loader thread sends its message. The right drawer gets an adapter
     * over getCategories(3) only if the repository holds at least one category, so an empty load
     * leaves it without one. The left menu is rebuilt from resources and always attached.
     */
    public AppHandler setAdapterDrawers = new AppHandler() {
        @Override
        public void handleMessage(Message msg) {
            CategoryRepository categoryRepository = CategoryRepository.getInstance(contextMain);

            if (categoryRepository != null && categoryRepository.categories != null && categoryRepository.categories.size() > 0) {
                rightDrawerAdapter = new RightDrawerAdapter(contextMain,
                        categoryRepository.getCategories(3),
                        R.layout.drawer_left_listitem_sub_listitem);

                mDrawerListRight.setAdapter(rightDrawerAdapter);
            }

            populateLeftMenu();

            leftDrawerAdapter = new LeftDrawerAdapter(contextMain, leftMenuItems);

            mDrawerListLeft.setAdapter(leftDrawerAdapter);
        }
    };
}
