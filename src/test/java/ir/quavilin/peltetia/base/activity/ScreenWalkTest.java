package ir.quavilin.peltetia.base.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peltetia.lib.universe.UniverseTestSupport;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.IaSearchCompletionFragment;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.global.common.header.HeaderView;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView;
import stub.store.StoreRule;

import static org.junit.Assert.assertTrue;

/** On a 360x740 dp phone, from the launcher, each control the user touches is whole in the window and leads on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void stopUniverse() { UniverseTestSupport.stop(); }

    @Test
    public void introductionHomeListAndSearchAreReachedByTouch() throws Exception {
        Activity top = reach(AppRunner.launch(), StartApp::pageOrIntroductionShown);
        PageSteps.tap(placed(top.findViewById(R.id.btn_enter), 0));
        top = reach(top, StartApp::pageShown);

        PageSteps.tap(placed(PageSteps.row(top.getWindow().getDecorView(), "Tools", HeaderView.class).findViewById(R.id.tv_more), 0));
        top = reach(top, a -> list(a) != null && PageSteps.shows(list(a), "Notes"));

        // the list page's toolbar search item: a finger-sized target in the bar
        PageSteps.tap(placed(list(top).findViewById(R.id.action_search), 48));
        top = reach(top, a -> PageSteps.fragment(a, IaSearchCompletionFragment.class) != null);
        EditText input = (EditText) placed(PageSteps.fragment(top, IaSearchCompletionFragment.class).getView().findViewById(R.id.et_search), 0);
        input.setText("spreadsheet");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        top = reach(top, a -> PageSteps.searchResults(a) != null && PageSteps.find(PageSteps.searchResults(a), NoElementFoundView.class) != null);
        placed(PageSteps.findText(PageSteps.searchResults(top), "Nothing was found"), 0);
    }

    /** The program runs on until the screen shows what the touch led to. */
    private static Activity reach(Activity top, Predicate<Activity> shown) throws InterruptedException {
        top = AppRunner.follow(top, shown, 60_000);
        assertTrue(AppRunner.screenText(top).toString(), shown.test(top));
        return top;
    }

    /** The list page opened over the home page. */
    private static View list(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == ListFragment.class && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        return null;
    }

    /** The view is shown, at least {@code minDp} (and more than 0 px) each way, and wholly inside the window. */
    private static View placed(View view, int minDp) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        int min = Math.max(1, Math.round(minDp * view.getResources().getDisplayMetrics().density));
        String where = view + " at " + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight();
        assertTrue(where, view.isShown() && view.getWidth() >= min && view.getHeight() >= min);
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        return view;
    }
}
