/*
 * Installs four packages before the program starts and disables one. It then walks the drawer's
 * installed, disabled, uninstalled, wished and downloads pages, checking which apps each lists and
 * their buttons. Each openFromDrawer call takes the previous top activity and a predicate over the
 * new one, and the returned activity becomes top for the next step. Of the four installed
 * packages, the one the store doesn't know is left out, which leaves three rows on the installed
 * page. Uninstalling takes two steps: the shadow package manager drops the package, then an
 * explicit broadcast reaches the program's receiver.
 */
package ir.quavilin.peltetia.appr.ui;

import static ir.quavilin.peltetia.universe.PageSteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver;
import ir.quavilin.peltetia.appr.ui.disabled.DisabledFragment;
import ir.quavilin.peltetia.appr.ui.downloads.DownloadsFragment;
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment;
import ir.quavilin.peltetia.appr.ui.uninstalled.UninstalledFragment;
import ir.quavilin.peltetia.appr.ui.updates.UpdatesFragment;
import ir.quavilin.peltetia.appr.ui.wished.WishedFragment;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/**
 * The my-apps pages open from the drawer and list what the device has: the store's installed apps (an up-to-date one
 * with "Run"), a disabled store app, and an app the user uninstalls, offered again with "Install".
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppsPagesTest {
    @Rule
    public final StoreRule store = new StoreRule();

    /** Installed before the program's start: an older Notes, the current Calculator, a disabled Compass, an app the store doesn't know. */
    @Before
    public void installApps() throws Exception {
        PageSteps.installApp("org.example.notes", 1);
        PageSteps.installApp("org.example.calculator", 107);
        PageSteps.installApp("org.example.compass", 128);
        PageSteps.installApp("org.example.unknown", 3);
        // Disabled through the PackageManager call with no flags, after its package is in place.
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting("org.example.compass",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    @Test
    public void theMyAppsPagesListWhatTheDeviceHas() throws Exception {
        // Waits until both store apps are listed, since the page may fill in only after its data
        // loads.
        Activity top = PageSteps.openFromDrawer(PageSteps.start(), "Installed apps",
                a -> listed(a, InstalledFragment.class, "Calculator") && listed(a, InstalledFragment.class, "Notes"));
        assertEquals("Run", button(top, InstalledFragment.class, "Calculator"));
        // Installed at version code 1, against Calculator's 107, Notes gets Update while
        // Calculator gets Run.
        assertEquals("Update", button(top, InstalledFragment.class, "Notes"));
        // the app the store doesn't know is not one of the store's
        assertEquals(3, fragment(top, InstalledFragment.class).getListAdapter().getItemCount());

        top = PageSteps.openFromDrawer(top, "Disabled apps", a -> listed(a, DisabledFragment.class, "Compass"));
        // Calculator is enabled, so the disabled page must not list it.
        assertNull(PageSteps.appRow(top, DisabledFragment.class, "Calculator"));
        // its button opens the system's page for the app, where the user enables it
        PageSteps.click(PageSteps.appRow(top, DisabledFragment.class, "Compass").findViewById(R.id.tv_positive));
        // The settings intent is taken from the application shadow's queue of started activities.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:org.example.compass", settings.getDataString());

        // the user uninstalls Notes; the device tells the program's receiver (named: the host drops the filter's data scheme)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.example.notes");
        // Besides the explicit component, the intent carries the package: data and a uid extra,
        // which the receiver can read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.notes"))
                .putExtra(Intent.EXTRA_UID, 10001).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), AppChangeReceiver.class)));
        top = PageSteps.openFromDrawer(top, "Uninstalled apps", a -> listed(a, UninstalledFragment.class, "Notes"));
        assertEquals("Install", button(top, UninstalledFragment.class, "Notes"));

        // the wishes are the signed-in user's: signed out, the page asks to log in
        top = PageSteps.openFromDrawer(top, "Wished apps", a -> fragment(a, WishedFragment.class) != null
                && PageSteps.shows(fragment(a, WishedFragment.class).getView(), "Please log in to continue"));

        // The predicate only checks that the fragment exists, since the page's contents are not
        // asserted.
        top = PageSteps.openFromDrawer(top, "Downloads", a -> fragment(a, DownloadsFragment.class) != null);
        assertNotNull(fragment(top, DownloadsFragment.class));
    }

    private static boolean listed(Activity activity, Class<? extends UpdatesFragment> page, String title) {
        // appRow may return null for a title not yet bound, which makes this usable as a wait
        // predicate.
        return PageSteps.appRow(activity, page, title) != null;
    }

    private static String button(Activity activity, Class<? extends UpdatesFragment> page, String title) {
        // Unlike listed, this needs the row to exist; a missing title throws a
        // NullPointerException.
        return ((TextView) PageSteps.appRow(activity, page, title).findViewById(R.id.tv_positive)).getText().toString();
    }
}
