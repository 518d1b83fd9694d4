/*
 * Base activity that hosts a Conductor router in the container view and, when usesDrawer returns
 * true, a second router in the drawer's nav_view. onCreate picks the layout from usesDrawer and
 * attaches the main router. It sets the root from createRootTransaction only when no root was
 * restored, then calls setupNavRouter. Subclasses that return true from usesDrawer must also
 * override createNavTransaction, because a null nav transaction throws. The extras map lives only
 * in memory for this instance.
 */
package com.peltetia.lib.universe.conductor.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.core.misc.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ControllerActivity extends LifecycleActivity {

    private Router router;
    private DrawerPageLayout drawerLayout;
    private Map<String, Object> extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(usesDrawer()
                ? R.layout.uv_activity_conductor_drawer
                : R.layout.uv_activity_conductor);

        // Can be null when the inflated layout has no drawer_layout view; toggleDrawer,
        // onBackPressed and isDrawerOpen check for that.
        drawerLayout = (DrawerPageLayout) findViewById(R.id.drawer_layout);
        extras = new HashMap<>();
        ViewGroup container = (ViewGroup) ViewUtils.findActivityView(this, R.id.container);

        // When the activity is already finishing, it returns before any router is attached, so
        // router and the nav router stay unset.
        if (isFinishing()) {
            return;
        }

        router = Conductor.attachRouter(this, container, savedInstanceState);

        // After a restore from savedInstanceState the router already holds its back stack, so the
        // root is built only on a fresh start.
        if (!router.hasRootController()) {
            router.setRoot(createRootTransaction());
        }

        setupNavRouter(savedInstanceState, false);
    }

    public void toggleDrawer() {
        if (drawerLayout != null) {
            drawerLayout.toggleDrawer();
        }
    }

    public Router getRouter() {
        return router;
    }

    /**
     * Passes null state, so nothing is restored into this router.
     */
    public Router createNavRouter() {
        return Conductor.attachRouter(
                this,
                (ViewGroup) findViewById(R.id.nav_view),
                null);
    }

    public abstract RouterTransaction createRootTransaction();

    @Override
    public void onBackPressed() {
        // The drawer gets first claim on back. Next the router may pop a controller; only when it
        // declines does the activity's default back behaviour run.
        if (drawerLayout != null && drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        }
        else if (router.handleBack()) {
            return;
        }
        else {
            super.onBackPressed();
        }
    }

    public void setupNavRouter(Bundle savedInstanceState, boolean replace) {

        if (usesDrawer()) {

            Router navRouter = Conductor.attachRouter(
                    this,
                    (ViewGroup) findViewById(R.id.nav_view),
                    savedInstanceState);

            // replace forces a new nav root even when a restored one exists.
            if (replace || !navRouter.hasRootController()) {

                RouterTransaction transaction = createNavTransaction();
                if (transaction != null) {
                    navRouter.setRoot(transaction);
                }
                else {
                    throw new RuntimeException("drawer transaction can't be null");
                }
            }
        }
    }

    public RouterTransaction createNavTransaction() {
        return null;
    }

    public boolean usesDrawer() {
        return false;
    }

    public boolean isDrawerOpen() {
        if (drawerLayout != null) {
            return drawerLayout.isDrawerOpen();
        }
        return false;
    }

    /**
     * The cast is unchecked; a wrong T shows up as ClassCastException where the caller uses the
     * result.
     */
    public <T> T getExtra(String key) {
        //noinspection unchecked
        return (T) extras.get(key);
    }

    public void putExtra(String key, Object o) {
        extras.put(key, o);
    }

    /**
     * The last back-stack entry is the visible one; an empty stack returns null.
     */
    public RouterTransaction getTopController() {

        List<RouterTransaction> transactionList = getRouter().getBackstack();
        if (transactionList.size() > 0) {
            return transactionList.get(transactionList.size() - 1);
        }
        return null;
    }
}
