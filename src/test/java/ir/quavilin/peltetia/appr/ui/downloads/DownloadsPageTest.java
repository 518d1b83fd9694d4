package ir.quavilin.peltetia.appr.ui.downloads;

import static ir.quavilin.peltetia.universe.PageSteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.download.DownloadDispatcher;
import com.peltetia.lib.fordandroid.DownloadService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;
import stub.store.StoreRule;

/**
 * The failed download's notification opens the downloads page, which lists the failed and the running download; the
 * running one's row pauses it and resumes it, and it ends in the installer.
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
        store.server().holdFiles();
        Activity top = PageSteps.start();
        startDownloadService();
        top = PageSteps.openFromDrawer(top, "Installed apps", a -> row(a, InstalledFragment.class, CALCULATOR) != null
                && row(a, InstalledFragment.class, NOTES) != null);

        // Notes's update starts, then the line drops and the download gives up
        click(row(top, InstalledFragment.class, NOTES), R.id.tv_positive);
        PageSteps.answerPermission(top, true);
        settle(() -> state(NOTES) == 3);
        store.server().cutFiles();
        settle(() -> state(NOTES) == 5);
        // Calculator's update runs (its bytes wait on the line)
        store.server().holdFiles();
        click(row(top, InstalledFragment.class, CALCULATOR), R.id.tv_positive);
        settle(() -> state(CALCULATOR) == 3);

        // the failed download's notification, tapped
        settle(() -> notification("Notes", "Download failed") != null);
        notification("Notes", "Download failed").contentIntent.send();
        Activity downloads = AppRunner.follow(top, a -> fragment(a, DownloadsFragment.class) != null
                && "Try again".equals(positive(row(a, DownloadsFragment.class, NOTES)))
                && "Pause".equals(positive(row(a, DownloadsFragment.class, CALCULATOR))), 30_000);
        assertEquals("Try again", positive(row(downloads, DownloadsFragment.class, NOTES)));
        assertEquals("Pause", positive(row(downloads, DownloadsFragment.class, CALCULATOR)));

        click(row(downloads, DownloadsFragment.class, CALCULATOR), R.id.tv_positive);
        settle(() -> state(CALCULATOR) == 4 && "Resume".equals(positive(row(downloads, DownloadsFragment.class, CALCULATOR))));
        // the line comes back; the paused download's transfer ends without writing
        store.server().releaseFiles();
        settle(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadDispatcher.DownloadWorker));
        assertEquals(4, state(CALCULATOR));

        click(row(downloads, DownloadsFragment.class, CALCULATOR), R.id.tv_positive);
        AtomicReference<Intent> install = new AtomicReference<>();
        settle(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction())) install.set(next);
            return install.get() != null;
        });
        assertTrue(install.get().getData().toString(), install.get().getData().getPath().endsWith(CALCULATOR + "-107.apk"));
    }

    /** The download service the launcher started, made by the device. */
    private static void startDownloadService() {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The state type of the app's download at the store's version (3 running, 4 paused, 5 failed), 0 without one. */
    private static int state(String pkg) {
        FordJob job = AppUtils.getJob(pkg, NOTES.equals(pkg) ? 100 : 107);
        return job == null ? 0 : job.getProgress().getState().getTypeId();
    }

    private static Notification notification(String title, String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    /** The row of the app (by its title) on the page, scrolled to. */
    private static AppStatefulView row(Activity activity, Class<? extends android.support.v4.app.Fragment> page, String pkg) {
        android.support.v4.app.Fragment shown = fragment(activity, page);
        RecyclerView list = shown == null ? null : PageSteps.find(shown.getView(), RecyclerView.class);
        if (list == null) return null;
        String title = NOTES.equals(pkg) ? "Notes" : "Calculator";
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return PageSteps.row(PageSteps.scrollTo(list, title), title, AppStatefulView.class);
    }

    private static String positive(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_positive)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** Lets the program run, its clock moving as on a device (the rows animate), until {@code done} holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
