package ir.quavilin.peltetia.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.peltetia.rtlizer.RtlHelper;
import ir.peltetia.util.PrefsHelper;
import ir.quavilin.peltetia.core.AppCallbacks;
import ir.quavilin.peltetia.core.DrawableRes;
import ir.quavilin.peltetia.core.LayoutRes;
import ir.quavilin.peltetia.core.StringRes;
import ir.quavilin.peltetia.core.adapter.NavigationAdapter;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer
 */
public class SideNavFragment extends Fragment
{
    public boolean restored;
    private boolean savedStateRestored;

    /**
     * Helper component that ties the action bar to the navigation drawer
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * A pointer to the current call back instance (the Application)
     */
    private NavigationDrawerCallbacks callbacks;

    private DrawerLayout drawerLayout;

    private View drawerView;

    private Context context;

    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        context = j();
        if (savedInstanceState != null)
        {
            savedStateRestored = true;
        }
    }

    @Override
    public void d(Bundle savedInstanceState)
    {
        super.d(savedInstanceState);
        f(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final RecyclerView rv = (RecyclerView) inflater.inflate(
                LayoutRes.side_nav,
                container,
                false);
        rv.setHasFixedSize(true);

        NavigationAdapter adapter = new NavigationAdapter(j(), rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new ItemClickListener(this));
        return rv;
    }

    public boolean isDrawerOpen()
    {
        // A drawer that was never set up reports closed instead of failing.
        return drawerLayout != null && drawerLayout.j(drawerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout)
    {
        drawerView = j().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        if (RtlHelper.isRtl())
        {
            this.drawerLayout.a(DrawableRes.drawer_shadow_right, Gravity.END);
        }
        else
        {
            this.drawerLayout.a(DrawableRes.drawer_shadow, Gravity.START);
        }

        // set up the toggle that ties the action bar to the drawer
        drawerToggle = new DrawerToggle(this, j(), this.drawerLayout, StringRes.navigation_drawer_open, StringRes.navigation_drawer_close);

        // open the drawer once on first launch so the user learns about it
        SharedPreferences preferences = PrefsHelper.getPreferences(context);
        // The saved-state check keeps the first-launch opening from repeating after recreation,
        // such as rotation, before the flag is written.
        if (!preferences.getBoolean("navigation_drawer_learned", false) && !savedStateRestored)
        {
            this.drawerLayout.h(drawerView);
            // apply() writes asynchronously, but the in-memory value is updated at once, so a
            // second setUp in the same process sees the flag.
            PrefsHelper.getEditor(context).putBoolean("navigation_drawer_learned", true).apply();
        }

        // The toggle state is synced after the layout pass, when the drawer's open state is known.
        this.drawerLayout.post(new LayoutSyncTask(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Called when an item in the navigation drawer is selected.
     */
    protected void selectItem(int position)
    {
        // Marks that the user has navigated from the drawer; other code may read this public flag.
        restored = true;
        if (drawerLayout != null)
        {
            drawerLayout.i(drawerView);
        }
        // Callbacks are null between detach and the next attach, so a selection arriving then is
        // dropped.
        if (callbacks != null)
        {
            callbacks.onNavigationDrawerItemSelected(j(), position);
        }
    }

    @Override
    public void a(Activity activity)
    {
        super.a(activity);
        try
        {
            // Callbacks come from the Application object, not the Activity, so the Application
            // class must implement AppCallbacks.
            callbacks = (AppCallbacks) j().getApplication();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void x_()
    {
        super.x_();
        // Dropping the reference stops selections from reaching callbacks after the fragment has
        // left its activity.
        callbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public boolean closeDrawerIfOpen()
    {
        if (isDrawerOpen())
        {
            // Returns true only when a close was actually requested, so callers can decide whether
            // to consume a back press.
            drawerLayout.i(drawerView);
            return true;
        }
        return false;
    }

    public void openDrawer()
    {
        if (!isDrawerOpen())
        {
            drawerLayout.h(drawerView);
        }
    }

    public void closeDrawer()
    {
        // Unlike closeDrawerIfOpen, this assumes setUp has already run; drawerLayout is null
        // before that.
        drawerLayout.i(drawerView);
    }

    public void lockDrawerClosed()
    {
        // lock mode 1: locked closed
        drawerLayout.a(1, drawerView);
    }
}
