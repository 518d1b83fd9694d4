package ir.quavilin.peltetia.app.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import stub.store.StoreServer;

/** A store under maintenance (503) brings up the maintenance page; once it is back, Retry starts the program again. */
@RunWith(RobolectricTestRunner.class)
public class UnderMaintenanceTest {
    private StoreServer server;

    @Before
    public void startStore() throws Exception {
        server = StoreServer.start(8765);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void maintenancePageUntilTheStoreIsBack() throws Exception {
        server.setUnderMaintenance(true);
        Activity top = AppRunner.follow(AppRunner.launch(), a -> a instanceof UnderMaintenanceActivity, 30_000);
        assertTrue(String.valueOf(top), top instanceof UnderMaintenanceActivity);

        server.setUnderMaintenance(false);
        top.findViewById(R.id.btnRetry).performClick();
        top = AppRunner.follow(top, StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(AppRunner.screenText(top).toString(), StartApp.pageOrIntroductionShown(top));
    }
}
