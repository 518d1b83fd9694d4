/*
 * Switches the store to its maintenance reply, launches the app and follows activities until the
 * maintenance page shows. It then switches the reply off and taps Retry, following until a page or
 * the introduction shows.
 */
package ir.quavilin.peltetia.app.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import stub.store.StoreRule;

/** A store under maintenance (503) brings up the maintenance page; once it is back, Retry starts the program again. */
@RunWith(RobolectricTestRunner.class)
public class UnderMaintenanceTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void maintenancePageUntilTheStoreIsBack() throws Exception {
        store.server().setUnderMaintenance(true);
        // Waits up to 30 s; if another activity was reached, the assertion message names it.
        Activity top = AppRunner.follow(AppRunner.launch(), a -> a instanceof UnderMaintenanceActivity, 30_000);
        assertTrue(String.valueOf(top), top instanceof UnderMaintenanceActivity);

        store.server().setUnderMaintenance(false);
        top.findViewById(R.id.btnRetry).performClick();
        // Retry goes through startup again, so it gets up to 60 s; on failure, the screen's text
        // becomes the assertion message.
        top = AppRunner.follow(top, StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(AppRunner.screenText(top).toString(), StartApp.pageOrIntroductionShown(top));
    }
}
