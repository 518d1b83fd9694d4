/*
 * Puts older Notes and Calculator on the device, then makes Notes's update fail by cutting the
 * server's files, and leaves Calculator's update running with its bytes held. It taps the
 * failed-download notification and follows the program to the downloads page. There it pauses
 * Calculator, waits out the transfer and resumes it, then retries Notes, each time waiting for the
 * install intent and a "Downloaded" status. The state helper reads the job's progress type at each
 * app's store version. The row helpers return null for a missing row so they can sit inside wait
 * predicates.
 */
package ir.quavilin.peltetia.appr.ui.downloads;

import static ir.quavilin.peltetia.universe.PageSteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.download.DownloadDispatcher;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/**
 * The failed download's notification opens the downloads page, which lists the failed and the running download; the
 * running one's row pauses it and resumes it, and it ends in the installer; the paused and the finished row show no percent.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsPageTest {
    private static final String NOTES = "org.example.notes";
    private static final String CALCULATOR = "org.example.calculator";
    @Rule
    public final StoreRule store = new StoreRule();

    /** Older versions of two store apps are on the device before the program's start. */
    @Before
    public void installApps() {
        PageSteps.installApp(NOTES, 1);
        PageSteps.installApp(CALCULATOR, 1);
    }

    @Test
    public void theFailedDownloadsNotificationOpensTheDownloadsWhereTheRunningOnePausesAndResumes() throws Exception {
        // Held from the start, so Notes's transfer is still open when the cut comes.
        store.server().holdFiles();
        Activity top = PageSteps.start();
        PageSteps.startDownloadService();
        top = PageSteps.openFromDrawer(top, "Installed apps", a -> PageSteps.appRow(a, InstalledFragment.class, "Calculator") != null
                && PageSteps.appRow(a, InstalledFragment.class, "Notes") != null);

        // Notes's update starts, then the line drops and the download gives up
        click(PageSteps.appRow(top, InstalledFragment.class, "Notes"), R.id.tv_positive);
        PageSteps.answerPermission(top, true);
        // Waits for running (3) before cutting, so the cut interrupts a transfer in progress and
        // the job ends failed (5).
        AppRunner.settle(() -> state(NOTES) == 3);
        store.server().cutFiles();
        AppRunner.settle(() -> state(NOTES) == 5);
        // Calculator's update runs (its bytes wait on the line)
        store.server().holdFiles();
        // Holding the files again keeps Calculator's download running (3) through the steps that
        // follow.
        click(PageSteps.appRow(top, InstalledFragment.class, "Calculator"), R.id.tv_positive);
        AppRunner.settle(() -> state(CALCULATOR) == 3);

        // the failed download's notification, tapped
        AppRunner.settle(() -> notification("Notes", "Download failed") != null);
        // Sending the notification's PendingIntent starts the activity it wraps, and follow then
        // starts it from the started-activity queue.
        notification("Notes", "Download failed").contentIntent.send();
        // Allows up to 30 s for the downloads page to bind both rows with their expected buttons.
        Activity downloads = AppRunner.follow(top, a -> fragment(a, DownloadsFragment.class) != null
                && "Try again".equals(positive(PageSteps.appRow(a, DownloadsFragment.class, "Notes")))
                && "Pause".equals(positive(PageSteps.appRow(a, DownloadsFragment.class, "Calculator"))), 30_000);
        assertEquals("Try again", positive(PageSteps.appRow(downloads, DownloadsFragment.class, "Notes")));
        assertEquals("Pause", positive(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator")));

        click(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator"), R.id.tv_positive);
        // Paused is state 4; the row's button must also have turned to Resume.
        AppRunner.settle(() -> state(CALCULATOR) == 4 && "Resume".equals(positive(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator"))));
        // the line comes back; the paused download's transfer ends without writing
        store.server().releaseFiles();
        // Waits until no DownloadWorker thread is alive, which means the held transfer has ended
        // after the release.
        AppRunner.settle(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadDispatcher.DownloadWorker));
        // Still paused after the transfer ended: the release did not complete the download.
        assertEquals(4, state(CALCULATOR));
        assertFalse(percentShown(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator")));

        // The same button now resumes; the download must end in the installer for the version 107
        // file.
        click(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator"), R.id.tv_positive);
        installer(CALCULATOR + "-107.apk");
        AppRunner.settle(() -> "Downloaded".equals(status(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator"))));
        assertFalse(percentShown(PageSteps.appRow(downloads, DownloadsFragment.class, "Calculator")));

        // Notes's "Try again": the download ends in the installer, and its row follows it
        click(PageSteps.appRow(downloads, DownloadsFragment.class, "Notes"), R.id.tv_positive);
        // Notes's store version is 100, so its file name ends in -100.apk.
        installer(NOTES + "-100.apk");
        AppRunner.settle(() -> "Downloaded".equals(status(PageSteps.appRow(downloads, DownloadsFragment.class, "Notes"))));
    }

    /** Waits for the installer the program starts for this file. */
    private static void installer(String file) throws InterruptedException {
        AtomicReference<Intent> install = new AtomicReference<>();
        AppRunner.settle(() -> {
            // Drains the started activities and keeps only an install intent; anything else
            // started meanwhile is dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction())) install.set(next);
            return install.get() != null;
        });
        // Only the end of the path is compared, so the URI's authority and folders don't matter;
        // the message shows the whole URI.
        assertTrue(install.get().getData().toString(), install.get().getData().getPath().endsWith(file));
    }


    /** The state type of the app's download at the store's version (3 running, 4 paused, 5 failed), 0 without one. */
    private static int state(String pkg) {
        // The versions are the store's: 100 for Notes and 107 for any other package, which here is
        // Calculator.
        FordJob job = AppUtils.getJob(pkg, NOTES.equals(pkg) ? 100 : 107);
        return job == null ? 0 : job.getProgress().getState().getTypeId();
    }

    private static Notification notification(String title, String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title or text into "null", so equals never receives a
            // null.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    private static String positive(View row) {
        // A missing row gives null instead of throwing, so a wait can keep polling until the row
        // is bound.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_positive)).getText().toString();
    }

    private static String status(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    private static boolean percentShown(View row) {
        // Needs a non-null row; it is only called once the row is listed.
        return row.findViewById(R.id.tv_percent).isShown();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }
}
