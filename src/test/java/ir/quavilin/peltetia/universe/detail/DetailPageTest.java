/*
 * Two tests run against the store stub. The first opens apps from the home page and reads each
 * one's rates row into a compact string. The second opens the description from Chess's motto and
 * reads the price and size cells from its info grid. It closes the description by Back and then by
 * its toolbar close, leaves the detail page, searches for a paid app and checks that app's cells.
 * Helpers find views through the detail fragment and its child fragment manager, so they work on
 * whichever activity is on top.
 */
package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.ratesinfo.RatesInfoView;
import stub.store.StoreRule;

/**
 * From the home page, a tap on an app opens its detail page, filled from the store; its rates row shows the store's
 * rating and a bar for each star rated, and its motto opens the description with the app's price and size (a paid
 * app's too); Back and the description's close show the detail page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class DetailPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void anAppOnTheHomePageOpensItsDetailPageWithItsRates() throws Exception {
        Activity top = PageSteps.start();
        TextView chess = PageSteps.findText(top.getWindow().getDecorView(), "Chess");
        // The whole screen text is the failure message, showing what the home page offered instead
        // of "Chess".
        assertTrue(AppRunner.screenText(top).toString(), chess != null);
        PageSteps.click(chess);
        // follow may land on a new activity, and top is replaced with the one holding DetailView.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null, 60_000);

        assertTrue(PageSteps.fragment(top, DetailView.class) != null);
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Chess"));

        // Worked trace of rates: the total "1" plus a space, then v_rateRow1 to v_rateRow5
        // labelled 5 down to 1, where only row 4 has a progress width above 0, giving "4#" and "-"
        // for the rest.
        assertEquals("1 5- 4# 3- 2- 1- ", rates(top, "4.0"));  // the stand-in's Chess has one comment, rated 4

        // back on the home page, Notes: two comments, rated 5 and 3
        top.onBackPressed();
        // For Notes, the bars at 5 and 3 give "5#" and "3#", with a count of 2 and the same "4.0"
        // average.
        assertEquals("2 5# 4- 3# 2- 1- ", rates(PageSteps.openApp(top, "Notes"), "4.0"));
    }

    /** The detail page's rates row with this average: its count, then each star's label with # for a bar, - for none; five stars first. */
    private static String rates(Activity top, String average) throws InterruptedException {
        RecyclerView detail = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        AppRunner.await(() -> PageSteps.scrollTo(detail, average) != null);
        RatesInfoView rates = PageSteps.row(detail, average, RatesInfoView.class);
        // The builder starts with the count and a space; each of the five rows then appends its
        // label and a mark.
        StringBuilder rows = new StringBuilder(((TextView) rates.findViewById(R.id.tv_totalRate)).getText() + " ");
        for (int id : new int[]{R.id.v_rateRow1, R.id.v_rateRow2, R.id.v_rateRow3, R.id.v_rateRow4, R.id.v_rateRow5}) {
            View row = rates.findViewById(id);
            // A bar counts as drawn only when its laid-out width is above 0, so a row whose bar
            // has not been laid out reads as "-".
            rows.append(((TextView) row.findViewById(R.id.tv_label)).getText()).append(row.findViewById(R.id.v_progress).getWidth() > 0 ? "# " : "- ");
        }
        return rows.toString();
    }

    @Test
    public void anAppsMottoOpensItsDescriptionWithItsPriceAndSizeAndBackClosesIt() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Chess");
        View description = description(top, "Chess, games from Board Games Ltd");
        // The screen text is the failure message, so it shows what the description held instead.
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(description, "Chess by Board Games Ltd."));
        assertEquals("Free", cell(description, "Price"));
        // The size is matched by pattern, digits and dots then " KB", since its exact number is
        // not fixed.
        assertTrue(cell(description, "Size"), cell(description, "Size").matches("[\\d.]+ KB"));

        // Back, then the description toolbar's close, show the detail page again; the next Back leaves it
        top.onBackPressed();
        // The single-argument description(top) returns null once the description fragment or its
        // view is gone.
        AppRunner.settle(() -> description(top) == null);
        assertTrue(PageSteps.fragment(top, DetailView.class) != null);
        Thread.sleep(500);  // the motto takes a tap 500 ms after the last one
        // iv_navigation is the description toolbar's close.
        PageSteps.click(description(top, "Chess, games from Board Games Ltd").findViewById(R.id.iv_navigation));
        AppRunner.settle(() -> description(top) == null);
        assertTrue(PageSteps.fragment(top, DetailView.class) != null);
        top.onBackPressed();
        // Leaving the detail page must show the home page again, recognised by its "Tools" text.
        AppRunner.settle(() -> PageSteps.fragment(top, DetailView.class) == null && PageSteps.shows(top.getWindow().getDecorView(), "Tools"));

        // a paid app the user doesn't own: its size too
        EditText search = PageSteps.openSearch(top);
        search.setText("weather");
        // Sending IME_ACTION_SEARCH to the field acts like the keyboard's search key and starts
        // the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        description = description(PageSteps.openApp(top, "Weather"), "Weather, tools from Sky Soft");
        // A paid app shows its price with the currency in place of "Free".
        assertEquals("15000 IRR", cell(description, "Price"));
        assertTrue(cell(description, "Size"), cell(description, "Size").matches("[\\d.]+ KB"));
    }

    /** Taps the detail page's motto; returns the description once shown. */
    private static View description(Activity top, String motto) throws InterruptedException {
        PageSteps.tapOnDetail(top, motto);
        // The description shows after the tap, and the test waits up to 30 s for it.
        AppRunner.follow(top, a -> description(a) != null, 30_000);
        return description(top);
    }

    /** The description open over the detail page, if any. */
    private static View description(Activity top) {
        DetailView page = PageSteps.fragment(top, DetailView.class);
        // The description is the fragment tagged "desc_fragment" in DetailView's child fragment
        // manager, so it is null while only the detail page shows.
        Fragment shown = page == null ? null : page.getChildFragmentManager().findFragmentByTag("desc_fragment");
        return shown == null ? null : shown.getView();
    }

    /** The value under this title in the description's info grid. */
    private static String cell(View description, String title) {
        // The title's parent is the grid cell, and the value sits in that cell's tv_description;
        // this assumes the title text is present, or findText's null result throws.
        View cell = (View) PageSteps.findText(description, title).getParent();
        return ((TextView) cell.findViewById(R.id.tv_description)).getText().toString();
    }
}
