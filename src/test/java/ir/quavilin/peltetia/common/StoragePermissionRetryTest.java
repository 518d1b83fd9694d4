/*
 * Checks that refusing the storage permission on the first update tap queues no download job, and
 * that allowing it on a second tap does. The store server holds file downloads, so the job stays
 * in place long enough to be found.
 */
package ir.quavilin.peltetia.common;

import static ir.quavilin.peltetia.universe.PageSteps.fragment;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;
import stub.store.StoreRule;

/** The storage permission refused at the first update and allowed at the second: the second one downloads. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionRetryTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void thePermissionAllowedOnTheSecondTryDownloads() throws Exception {
        // Installed at version 1 so that the row offers an update; the job is later looked up by
        // version 100.
        PageSteps.installApp("org.example.notes", 1);
        // the download waits on the line, so it is still there to be seen
        store.server().holdFiles();
        Activity top = PageSteps.openFromDrawer(PageSteps.start(), "Installed apps", a -> update(a) != null);

        update(top).performClick();
        PageSteps.answerPermission(top, false);
        // Runs everything queued on the main looper, so any job the refusal could have started
        // exists before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppUtils.getJob("org.example.notes", 100));

        update(top).performClick();
        PageSteps.answerPermission(top, true);
        AppRunner.await(() -> AppUtils.getJob("org.example.notes", 100) != null);
        assertNotNull(AppUtils.getJob("org.example.notes", 100));
    }

    /** The update button of Notes's row on the installed apps page. */
    private static View update(Activity activity) {
        InstalledFragment page = fragment(activity, InstalledFragment.class);
        RecyclerView list = page == null ? null : PageSteps.find(page.getView(), RecyclerView.class);
        AppStatefulView row = list == null ? null : PageSteps.row(list, "Notes", AppStatefulView.class);
        // Every step returns null while the page, list or row is not there yet, which lets the
        // drawer step wait on update(a) != null.
        return row == null ? null : row.findViewById(R.id.tv_positive);
    }
}
