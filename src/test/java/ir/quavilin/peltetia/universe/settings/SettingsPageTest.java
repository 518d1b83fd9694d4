/*
 * Drives the settings page through the drawer and checks each row's effect where the rest of the
 * program reads it: AppUtils for the keep-APK and root-install switches, the default shared
 * preferences for reply notifications, and the downloader for the simultaneous-downloads count.
 * Both openSettings overloads end on the page's RecyclerView, which every test searches with
 * PageSteps.scrollTo before tapping. The pick helper adds the extra step a list row needs: tap the
 * row, wait for the option to appear in the latest dialog, then tap it.
 */
package ir.quavilin.peltetia.universe.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.download.DownloadDispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/**
 * The drawer's settings page: a switched row is stored where the program reads it; each picked count sets the downloads' count;
 * Reply notifications, switched off, is there to switch on again in a later visit.
 */
@RunWith(RobolectricTestRunner.class)
// the tests start the program in one process: StoreTestApp starts the universe once
@Config(application = StoreTestApp.class)
public class SettingsPageTest {
    /**
     * JUnit builds a new test instance for each test, so each test runs with its own StoreRule.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    /**
     * Starts the program at its first page and opens the settings from there.
     */
    private static RecyclerView openSettings() throws InterruptedException {
        return openSettings(PageSteps.start());
    }

    private static RecyclerView openSettings(Activity home) throws InterruptedException {
        // The wait ends only when the settings fragment exists and its list has at least one
        // laid-out row, so scrollTo has rows to search as soon as this returns.
        Activity top = PageSteps.openFromDrawer(home, "Settings",
                a -> PageSteps.fragment(a, SettingsFragment.class) != null
                        && PageSteps.fragment(a, SettingsFragment.class).recyclerView.getChildCount() > 0);
        return PageSteps.fragment(top, SettingsFragment.class).recyclerView;
    }

    @Test
    public void keepApkSwitchIsStoredForTheDownloads() throws Exception {
        RecyclerView rows = openSettings();
        // The switch starts off, so the single tap below is what turns it on.
        assertFalse(AppUtils.shouldKeepApk());
        PageSteps.tap(PageSteps.scrollTo(rows, rows.getContext().getString(R.string.pref_save_apk_title)));
        assertTrue(AppUtils.shouldKeepApk());
    }

    /** Root install is turned back off where the device gives no root; "Clear search history" says, worded, that it is done. */
    @Test
    public void rootInstallStaysOffWithoutRoot() throws Exception {
        RecyclerView rows = openSettings();
        // The tap asks for root install; the row is turned back off, and a toast gives the reason.
        PageSteps.tap(PageSteps.scrollTo(rows, rows.getContext().getString(R.string.pref_rootInstallTitle)));
        assertFalse(AppUtils.isRootInstall());
        assertTrue(ShadowToast.showedToast(rows.getContext().getString(R.string.pref_rootNotAvailable)));
        PageSteps.tap(PageSteps.scrollTo(rows, rows.getContext().getString(R.string.pref_clearSearchHistory)));
        // Compared to a literal English text, not a resource, so this holds only while that
        // message keeps this wording.
        assertEquals("Search history cleared", ShadowToast.getTextOfLatestToast());
    }

    /** A signed-in user switches Reply notifications off, leaves the page, and in a later visit finds the row and switches it on. */
    @Test
    public void replyNotificationsSwitchOffThenOnInALaterVisit() throws Exception {
        Activity home = PageSteps.logIn(PageSteps.start());
        RecyclerView rows = openSettings(home);
        String reply = rows.getContext().getString(R.string.pref_comment_reply_notification_title);
        PageSteps.tap(PageSteps.scrollTo(rows, reply));
        // The preference defaults to true, so a fresh store starts with the switch on and one tap
        // reads back false.
        assertFalse(replyNotifications());

        // The list's context is the activity hosting the page; back is pressed on that activity to
        // leave the settings.
        Activity top = (Activity) rows.getContext();
        top.onBackPressed();
        // Waits, within the 30_000 bound, until the settings fragment is gone, then reopens it
        // from the same activity.
        AppRunner.follow(top, a -> PageSteps.fragment(a, SettingsFragment.class) == null, 30_000);
        rows = openSettings(top);
        // On failure the message is the whole screen's text, showing what the later visit found
        // instead of the row.
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.scrollTo(rows, reply) != null);
        PageSteps.tap(PageSteps.scrollTo(rows, reply));
        assertTrue(replyNotifications());
    }

    /** The switch as IaNotification reads it to mute replies. */
    private static boolean replyNotifications() {
        // A missing key reads as true, which is why reply notifications start on.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("REPLY_NOTIFICATION", true);
    }

    /**
     * "2", then "4" simultaneous downloads, picked from the row's list in one visit, each set how many the downloader runs
     * at once; the row reads its heading, then its explanation.
     */
    @Test
    public void simultaneousDownloadsSetTheDownloadersCount() throws Exception {
        RecyclerView rows = openSettings();
        DownloadDispatcher downloader = (DownloadDispatcher) FordManager.getInstance().getDownloader();
        // One download at a time before any pick.
        assertEquals(1, downloader.getMaxConcurrent());
        pick(rows, R.string.pref_simultaneousDownloads_two);
        // The count is awaited rather than read at once, since it may reach the downloader after
        // the tap returns.
        AppRunner.await(() -> downloader.getMaxConcurrent() == 2);
        pick(rows, R.string.pref_simultaneousDownloads_four);
        AppRunner.await(() -> downloader.getMaxConcurrent() == 4);
        assertFalse(PageSteps.shows(rows, "SimultaneousDownloads"));  // the row shows no key
        // getTop is measured within the list, so a smaller value sits higher in it.
        assertTrue(PageSteps.findText(rows, rows.getContext().getString(R.string.pref_simultaneousDownloads)).getTop()  // heading first
                < PageSteps.findText(rows, rows.getContext().getString(R.string.pref_desc_simultaneousDownloads)).getTop());
    }

    /** Taps the simultaneous downloads row and, in its list, the option with this label. */
    private static void pick(RecyclerView rows, int label) throws InterruptedException {
        String option = rows.getContext().getString(label);
        PageSteps.tap(PageSteps.scrollTo(rows, rows.getContext().getString(R.string.pref_simultaneousDownloads)));
        // Waits until the latest dialog is showing and holds the option's label; a closed dialog
        // left from the previous pick fails isShowing, so the wait covers the gap until the new
        // list opens.
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PageSteps.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        // Taps the option in that same latest dialog.
        PageSteps.tap(PageSteps.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
    }
}
