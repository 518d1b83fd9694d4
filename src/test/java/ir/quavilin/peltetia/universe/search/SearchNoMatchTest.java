package ir.quavilin.peltetia.universe.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.fragment.IaSearchCompletionFragment;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.app.app.AppView;
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView;
import stub.store.StoreRule;

/** A search that matches no app shows the list's empty row, and no app. */
@RunWith(RobolectricTestRunner.class)
public class SearchNoMatchTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aQueryThatMatchesNothingShowsTheEmptyRow() throws Exception {
        Activity top = PageSteps.start();
        EditText input = openSearch(top);
        input.setText("spreadsheet");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        top = AppRunner.follow(top, a -> results(a) != null && PageSteps.find(results(a), NoElementFoundView.class) != null, 30_000);

        assertNotNull(AppRunner.screenText(top).toString(), PageSteps.find(results(top), NoElementFoundView.class));
        assertNull(PageSteps.find(results(top), AppView.class));
    }

    /** The home page's toolbar search item opens the search box; returns its input. */
    private static EditText openSearch(Activity home) throws InterruptedException {
        PageSteps.tap(home.findViewById(R.id.action_search));
        AppRunner.follow(home, a -> PageSteps.fragment(a, IaSearchCompletionFragment.class) != null, 10_000);
        return PageSteps.fragment(home, IaSearchCompletionFragment.class).getView().findViewById(R.id.et_search);
    }

    private static View results(Activity activity) {
        SearchFragment page = PageSteps.fragment(activity, SearchFragment.class);
        return page == null ? null : page.getView();
    }
}
