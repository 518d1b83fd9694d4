/*
 * Drives the home page's search box. One test types "chess", waits for the suggestion list,
 * searches with the keyboard action and taps the result. The other searches "notes", goes back and
 * reopens the box. Both wait with AppRunner.follow and report the screen text when an assert
 * fails.
 */
package ir.quavilin.peltetia.universe.search;

import static ir.quavilin.peltetia.universe.PageSteps.searchResults;
import static ir.quavilin.peltetia.universe.PageSteps.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import stub.store.StoreRule;

/** The home page's search: typing asks the store for suggestions, the search lists the matching apps, a result opens its detail page. */
@RunWith(RobolectricTestRunner.class)
// the tests start the program in one process: StoreTestApp starts the universe once
@Config(application = StoreTestApp.class)
public class SearchPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aSearchListsTheMatchingAppsAndOpensOne() throws Exception {
        Activity top = PageSteps.start();
        EditText input = PageSteps.openSearch(top);
        // The suggestion list is looked up from the input's root view and kept, so the later
        // predicates check that same view.
        View suggestions = input.getRootView().findViewById(R.id.lv_searchCompletion);
        input.setText("chess");
        // Waits on typing alone, with no search action yet, for the suggestions to fill.
        top = AppRunner.follow(top, a -> shows(suggestions, "Chess"), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), shows(suggestions, "Chess"));

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checks searchResults for null first, so shows is never given a missing view.
        top = AppRunner.follow(top, a -> searchResults(a) != null && shows(searchResults(a), "Chess"), 30_000);
        assertTrue(AppRunner.screenText(top).toString(), searchResults(top) != null && shows(searchResults(top), "Chess"));

        // The "Chess" row is reached through the results' RecyclerView via PageSteps.scrollTo and
        // then tapped.
        PageSteps.tap(PageSteps.scrollTo(PageSteps.find(searchResults(top), RecyclerView.class), "Chess"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null, 30_000);
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.fragment(top, DetailView.class) != null);
    }

    @Test
    public void theSearchBoxListsAnEarlierSearchWhenOpenedAgain() throws Exception {
        Activity top = PageSteps.start();
        EditText input = PageSteps.openSearch(top);
        input.setText("notes");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        top = AppRunner.follow(top, a -> searchResults(a) != null, 30_000);

        // Back leaves the results; the wait makes sure they are gone before the box is opened
        // again.
        top.onBackPressed();
        top = AppRunner.follow(top, a -> searchResults(a) == null, 20_000);
        // The box is opened anew and its suggestion list looked up again, with no text typed.
        View suggestions = PageSteps.openSearch(top).getRootView().findViewById(R.id.lv_searchCompletion);
        // With nothing typed, "notes" in the suggestions can only come from the earlier search.
        top = AppRunner.follow(top, a -> shows(suggestions, "notes"), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), shows(suggestions, "notes"));
    }
}
