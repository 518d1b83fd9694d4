/*
 * Walks one user path on a 360x740 dp screen. It goes from the launcher and the introduction to
 * the drawer opened by an edge swipe, then Installed apps, the app's page and the wish toggle's
 * log-in prompt. From there it goes back home, to a row's "more" list, and to that list's search
 * with no result. Every touch goes through touch, which first asserts through placed that the view
 * is shown and wholly inside the window, then taps it. reach waits up to 60 000 ms for each next
 * screen and fails with the screen's text if the screen never comes.
 */
package ir.quavilin.peltetia.base.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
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
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment;
import ir.quavilin.peltetia.base.activity.base.DrawerPageLayout;
import ir.quavilin.peltetia.base.fragment.IaSearchCompletionFragment;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.global.common.header.HeaderView;
import ir.quavilin.peltetia.universe.global.list.HomeFragment;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView;
import ir.quavilin.peltetia.universe.user.login.LoginOptionsDialog;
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
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        // The app is installed before the launch, so the Installed apps list can hold
        // "Calculator".
        PageSteps.installApp("org.example.calculator", 107);
        Activity top = reach(AppRunner.launch(), StartApp::pageOrIntroductionShown);
        touch(top.findViewById(R.id.btn_enter));
        top = reach(top, StartApp::pageShown);

        // a swipe in from the edge opens the drawer, whose "Installed apps" lists the app, and its row opens the app's page
        swipeFromEdge(top.getWindow().getDecorView());
        // The drawer has to be open after the gesture alone; no call opens it directly.
        assertTrue(((DrawerPageLayout) top.findViewById(R.id.drawer_layout)).isDrawerOpen());
        top = PageSteps.openFromDrawer(top, "Installed apps", a -> PageSteps.appRow(a, InstalledFragment.class, "Calculator") != null);
        touch(PageSteps.appRow(top, InstalledFragment.class, "Calculator").findViewById(R.id.v_rootApp));
        // The app's page counts as reached only once its presenter holds the detail, not as soon
        // as the fragment exists.
        top = reach(top, a -> PageSteps.fragment(a, DetailView.class) != null && PageSteps.fragment(a, DetailView.class).getPresenter().getDetail() != null);

        // on the app's page, the wish toggle asks a signed-out user to log in
        top = reach(top, a -> a.findViewById(R.id.v_wish) != null && a.findViewById(R.id.v_wish).isShown());
        touch(top.findViewById(R.id.v_wish));
        reach(top, a -> PageSteps.dialog(a, LoginOptionsDialog.class) != null);
        PageSteps.dialog(top, LoginOptionsDialog.class).dismiss();
        // Two presses of back, each followed by a 2 000 ms follow whose condition is never true,
        // which only lets the program run for that time; home must then be on screen.
        for (int i = 0; i < 2; i++) {
            top.onBackPressed();
            top = AppRunner.follow(top, a -> false, 2_000);
        }
        top = reach(top, ScreenWalkTest::homeShown);

        // a row's "more" opens its list, whose search item finds nothing for an unknown word
        touch(PageSteps.row(top.getWindow().getDecorView(), "Tools", HeaderView.class).findViewById(R.id.tv_more));
        top = reach(top, a -> list(a) != null && PageSteps.shows(list(a), "Notes"));
        touch(list(top).findViewById(R.id.action_search));
        top = reach(top, a -> PageSteps.fragment(a, IaSearchCompletionFragment.class) != null);
        EditText input = (EditText) placed(PageSteps.fragment(top, IaSearchCompletionFragment.class).getView().findViewById(R.id.et_search));
        input.setText("spreadsheet");
        // IME_ACTION_SEARCH submits the word as the keyboard's search key would, rather than
        // through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        top = reach(top, a -> PageSteps.searchResults(a) != null && PageSteps.find(PageSteps.searchResults(a), NoElementFoundView.class) != null);
        // The empty-result message has to be whole in the window, not just present.
        placed(PageSteps.findText(PageSteps.searchResults(top), "Nothing was found"));
    }

    /** A finger's touch at the middle of the view, which is to be whole on the screen. */
    private static void touch(View view) {
        PageSteps.tap(placed(view));
    }

    /** A finger's swipe in from the window's right edge, the drawer's side while the program lays out right to left. */
    private static void swipeFromEdge(View root) {
        long now = SystemClock.uptimeMillis();
        // Starts 2 px in from the right edge at mid-height; ten moves 16 ms apart each shift 25 px
        // left, so the finger ends 250 px left and lifts at 176 ms, one step after the last move
        // at 160 ms.
        float x = root.getWidth() - 2, y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x - 250, y, 0));
        PageSteps.slide(root);
    }

    /** The program runs on until the screen shows what the touch led to. */
    private static Activity reach(Activity top, Predicate<Activity> shown) throws InterruptedException {
        top = AppRunner.follow(top, shown, 60_000);
        // The condition is tested again here, so a wait that ended without it fails, with the
        // screen's text as the message.
        assertTrue(AppRunner.screenText(top).toString(), shown.test(top));
        return top;
    }

    /** The home page is the page on screen. */
    private static boolean homeShown(Activity activity) {
        HomeFragment home = PageSteps.fragment(activity, HomeFragment.class);
        // The home fragment's view has to be shown, so a home page kept behind another page does
        // not count.
        return home != null && home.getView() != null && home.getView().isShown();
    }

    /** The list page opened over the home page. */
    private static View list(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The class is compared exactly, so subclasses of ListFragment are not taken for the
            // list page; the first shown one is returned, null if none.
            if (f.getClass() == ListFragment.class && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        return null;
    }

    /** The view is shown, more than 0 px each way, and wholly inside the window. */
    private static View placed(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        String where = view + " at " + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight();
        assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // A 100x40 view at 300,10 in a 360 px wide root ends at x 400 and fails; so does any view
        // with a negative coordinate.
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        return view;
    }
}
