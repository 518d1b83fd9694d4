/*
 * Opens Chess's detail page, scrolls the detail list down and back up so its rows are bound again,
 * then scrolls until the screenshot group is bound. It waits for the strip's three pictures to
 * load, taps the second one and checks that the large view opens on a three-page pager whose
 * visible page has that picture's URL and no loading indicator. The main looper is idled after
 * each scroll so binding runs before the next check.
 */
package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotGroupView;
import ir.quavilin.peltetia.universe.detail.screenshots.large.ScreenShotsLargeActivity;
import stub.store.StoreRule;

/** The detail page, scrolled down and back up, shows the store's screenshots; a tap on one opens the large view at that picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class ScreenshotsTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aTappedScreenshotOpensTheLargeViewAtIt() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Chess");
        RecyclerView detail = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        for (int dy : new int[]{100, -100}) {  // the page scrolled down to its end and back up: its rows are bound again
            // Thirty steps of 100 px move the list 3000 px each way.
            for (int i = 0; i < 30; i++) {
                detail.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Up to 20 more steps of 100 px, stopping as soon as the group is bound.
        for (int i = 0; i < 20 && PageSteps.find(detail, ScreenshotGroupView.class) == null; i++) {
            detail.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ScreenshotGroupView group = PageSteps.find(detail, ScreenshotGroupView.class);
        RecyclerView strip = (RecyclerView) group.findViewById(R.id.rv_screenshots);
        // The strip must hold all three pictures, and the first must be laid out, before its
        // images are checked.
        AppRunner.await(() -> strip.getChildCount() == 3 && strip.getChildAt(0).getWidth() > 0);
        // the pictures load: Picasso hands finished loads over in 200 ms batches, timed by the (test's) clock
        AppRunner.await(() -> {
            // Each poll moves the looper's clock on by 200 ms, so batched image deliveries timed
            // by that clock can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Loading is done when the first picture has a drawable and the group's loading view
            // is no longer shown.
            return ((ImageView) strip.getChildAt(0).findViewById(R.id.iv_screenshot)).getDrawable() != null && !group.findViewById(R.id.v_loading).isShown();
        });

        // The view holder is looked up by adapter position at tap time, not by child index.
        // Position 1 is the second picture, whose URL below ends in "shot-2".
        PageSteps.click(strip.findViewHolderForAdapterPosition(1).itemView);  // the strip may be laid out again as pictures come in
        top = AppRunner.follow(top, a -> a instanceof ScreenShotsLargeActivity, 30_000);
        assertTrue(top instanceof ScreenShotsLargeActivity);
        ViewPager pager = (ViewPager) top.findViewById(R.id.wp_screenShots);
        // The pager must hold all three screenshots, not just the tapped one.
        assertEquals(3, pager.getAdapter().getCount());
        // The tapped picture's URL is built from the stub's baseUrl, so the expected value follows
        // whatever address the stub serves from.
        assertEquals(store.server().baseUrl() + "icons/org.example.chess-shot-2.png", shown((FragmentActivity) top).getArguments().getString("arg_screenShot_url"));
        assertEquals(View.GONE, shown((FragmentActivity) top).getView().findViewById(R.id.v_loading).getVisibility());
    }

    /** The large page's visible picture. */
    private static Fragment shown(FragmentActivity large) {
        for (Fragment f : large.getSupportFragmentManager().getFragments()) {
            // The first fragment with the user-visible hint set is taken as the page on screen.
            if (f.getUserVisibleHint()) return f;
        }
        // null means no fragment had the hint set, and the callers' getArguments then throws.
        return null;
    }
}
