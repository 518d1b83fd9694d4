/*
 * Starts the program and runs a search for "spreadsheet" through the search box's keyboard action.
 * It checks that the results hold a NoElementFoundView that is laid out and says "Nothing was
 * found", and no AppView at all.
 */
package ir.quavilin.peltetia.universe.search;

import static ir.quavilin.peltetia.universe.PageSteps.searchResults;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.app.app.AppView;
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView;
import stub.store.StoreRule;

/** A search that matches no app shows the list's empty row, which says nothing was found, and no app. */
@RunWith(RobolectricTestRunner.class)
public class SearchNoMatchTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aQueryThatMatchesNothingShowsTheEmptyRow() throws Exception {
        Activity top = PageSteps.start();
        EditText input = PageSteps.openSearch(top);
        input.setText("spreadsheet");
        // Sends the keyboard's search action, as pressing the search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits up to 30 s for the empty row itself to appear inside the results.
        top = AppRunner.follow(top, a -> searchResults(a) != null && PageSteps.find(searchResults(a), NoElementFoundView.class) != null, 30_000);

        NoElementFoundView empty = PageSteps.find(searchResults(top), NoElementFoundView.class);
        // A height above 0 means the row was laid out, not only added.
        assertTrue(AppRunner.screenText(top).toString(), empty.getHeight() > 0 && PageSteps.shows(empty, "Nothing was found"));
        // A null from find means no app row was in the results.
        assertNull(PageSteps.find(searchResults(top), AppView.class));
    }
}
