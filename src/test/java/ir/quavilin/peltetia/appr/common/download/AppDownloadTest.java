/*
 * Takes a free app from the home page to its detail page, starts its download with the row's
 * button, checks the row's live progress texts, then releases the held file and checks for exactly
 * one installer intent. The server holds the file so the progress stays visible mid-transfer. A
 * slow progress listener keeps the finished state alive across publisher ticks. Rows are looked up
 * again inside each wait, since the list may rebind them.
 */
package ir.quavilin.peltetia.appr.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.progress.state.ProgressState;

import java.util.concurrent.locks.LockSupport;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.global.app.buttons.ButtonsView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import stub.store.StoreRule;

/**
 * From the home page, a free app's detail page: its button downloads the app from the stand-in, the row shows the
 * download's progress, and the installer follows, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class AppDownloadTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aFreeAppIsDownloadedFromItsDetailPageThenHandedToTheInstaller() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Notes");
        RecyclerView page = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        // The button row may start below the visible rows, so scrolling is retried with the main
        // looper running until a row showing "Install" turns up.
        AppRunner.await(() -> PageSteps.scrollTo(page, "Install") != null);
        ButtonsView<?> row = PageSteps.row(page, "Install", ButtonsView.class);
        TextView button = row.findViewById(R.id.tv_positive);
        assertEquals("Install", button.getText().toString());

        store.server().holdFiles();  // the APK waits after its headers until released
        // a busy device: the listeners after the installer's take longer than a tick of the progress publisher (1 s)
        FordManager.getInstance().getProgressTracker().subscribe((progress, state) -> {
            // Parks the thread that delivers the finished state for 1.5 s, which is 0.5 s longer
            // than the publisher's 1 s tick, so at least one more tick fires while the listeners
            // are still busy.
            if (ProgressState.isFinished(state)) LockSupport.parkNanos(1_500_000_000L);
        });
        PageSteps.click(button);
        PageSteps.answerPermission(top, true);  // the device asks for the storage permissions

        // the row shows the download under way: its bar, the percent and the size (the user keeps the row on screen
        // while the app's image loads above it and the list binds the row anew)
        int at = page.getChildAdapterPosition(row);
        // Lambdas capture only effectively final locals, so the views found inside the wait are
        // passed out through this array.
        TextView[] shown = new TextView[2];
        AppRunner.settle(() -> {
            page.scrollToPosition(at);
            // Found again on each pass instead of reusing row, because a rebind may put a
            // different ButtonsView on screen.
            ButtonsView<?> now = PageSteps.find(page, ButtonsView.class);
            if (now == null || !now.findViewById(R.id.pb_progress).isShown()) return false;
            shown[0] = now.findViewById(R.id.tv_percent);
            shown[1] = now.findViewById(R.id.tv_status);
            // The wait ends only once the status holds a slash, as in "12.5 KB/300 KB", so a
            // status bound before any bytes arrive does not end it.
            return shown[0].isShown() && shown[1].getText().toString().contains("/");
        });
        TextView percent = shown[0], status = shown[1];
        // Accepts a text such as "42% - 120 KB/s"; if the match fails, the assertion message shows
        // the actual text.
        assertTrue(percent.getText().toString(), percent.getText().toString().matches("\\d+% - .*/s"));
        assertTrue(status.getText().toString(), status.getText().toString().matches("[\\d.]+ K?B/[\\d.]+ KB"));

        store.server().releaseFiles();
        Intent[] install = new Intent[1];
        // The short-circuit keeps the first intent found. settle evaluates the condition once more
        // for its final assertion, and a second getNextStartedActivity would return null there and
        // fail it.
        AppRunner.settle(() -> install[0] != null || (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install[0].getAction());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(AppContext.get().getFileProviderAuthority(), install[0].getData().getAuthority());
        // one installer: the publisher's ticks re-send the finished job, and start no other
        AppRunner.runUntil(() -> false, 3000);
        // The runUntil call above never meets its condition, so it runs the looper for 3 s,
        // spanning several 1 s ticks; a second installer would show up here as a queued intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
