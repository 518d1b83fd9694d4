/*
 * Shared starting point for the referral tests: starts the app, logs in the demo user and opens
 * the "Points" page from the drawer.
 */
package ir.quavilin.peltetia.core.referral;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;

/** The referral tests' start: the demo user logged in, then the drawer's "Points" page. */
public final class PointsPage {
    private PointsPage() {
    }

    /** Starts the program, logs in and opens the drawer's "Points" page; returns once its gifts are shown. */
    public static Activity open() throws InterruptedException {
        // "Take" appears only once the gift rows are bound, so returning here means the page has
        // loaded.
        Activity activity = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Points",
                a -> AppRunner.screenText(a).contains("Take"));
        // The demo user's starting balance; the gift test works out its drop from this value.
        assertTrue(AppRunner.screenText(activity).toString(), AppRunner.screenText(activity).contains("1500 points"));
        return activity;
    }
}
