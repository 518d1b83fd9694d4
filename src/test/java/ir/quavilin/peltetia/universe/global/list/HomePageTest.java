/*
 * Two tests start from the home page. One scrolls the home list until the "Education" category
 * card is bound, taps it and checks that the list shows that category's apps only. The other taps
 * the "Tools" header's more button and scrolls the opened list until an item from the list's next
 * page appears. The list helper finds the visible ListFragment on whichever activity is on top.
 */
package ir.quavilin.peltetia.universe.global.list;

import static ir.quavilin.peltetia.universe.PageSteps.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.common.category.CategoryView;
import ir.quavilin.peltetia.universe.global.common.header.HeaderView;
import stub.store.StoreRule;

/** The home page's category cards and its rows' "more" open the category's list, which loads its next page as it scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class HomePageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aCategoryCardOpensItsList() throws Exception {
        Activity top = PageSteps.start();
        RecyclerView home = PageSteps.find(PageSteps.fragment(top, HomeFragment.class).getView(), RecyclerView.class);
        CategoryView education = null;
        // Up to 40 steps of 100 px, or 4000 px, before the assert below reports the card missing.
        for (int i = 0; i < 40 && education == null; i++) {  // the cards come after the rows
            home.scrollBy(0, 100);
            // Idling lets the rows the scroll brought in bind before they are searched.
            shadowOf(Looper.getMainLooper()).idle();
            // Every child on screen is checked after each step, since the card can be bound at any
            // child index.
            for (int c = 0; c < home.getChildCount() && education == null; c++) {
                education = PageSteps.row(home.getChildAt(c), "Education", CategoryView.class);
            }
        }
        assertNotNull(AppRunner.screenText(top).toString(), education);
        // The tap goes to the card's text view.
        PageSteps.click(PageSteps.findText(education, "Education"));  // its card takes the tap
        top = AppRunner.follow(top, a -> list(a) != null && shows(list(a), "Word Search"), 30_000);
        assertTrue(AppRunner.screenText(top).toString(), list(top) != null && shows(list(top), "Word Search"));
        // "Chess" must be absent, so a list of all apps would fail here.
        assertFalse(shows(list(top), "Chess"));  // only the category's apps
    }

    @Test
    public void moreOpensTheRowsListWhoseNextPageLoadsOnScrolling() throws Exception {
        Activity top = PageSteps.start();
        // The "Tools" header is found in the whole window, because it is bound on first layout
        // without scrolling.
        HeaderView tools = PageSteps.row(top.getWindow().getDecorView(), "Tools", HeaderView.class);
        PageSteps.click(tools.findViewById(R.id.tv_more));  // the header takes the tap
        top = AppRunner.follow(top, a -> list(a) != null && shows(list(a), "Notes"), 30_000);
        assertTrue(AppRunner.screenText(top).toString(), list(top) != null && shows(list(top), "Notes"));
        // the stand-in's tools are more than a page (10): the 11th comes with the next page
        RecyclerView apps = PageSteps.find(list(top), RecyclerView.class);
        // scrollTo returns non-null only once "Unit Converter" is found, so this wait covers
        // loading the next page while scrolling.
        AppRunner.await(() -> PageSteps.scrollTo(apps, "Unit Converter") != null);
    }

    /** The list page opened over the home page. */
    private static View list(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The class must match ListFragment exactly and its view must be shown, so a subclass
            // or a hidden list does not count.
            if (f.getClass() == ListFragment.class && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        // null means the list page is not shown yet, which keeps the follow checks polling.
        return null;
    }
}
