/*
 * Opens Jackpot from the drawer and waits for its help icon. It clicks iv_topRight, then iv_start,
 * and checks the result line and the toast that a second spin brings. The page's waits are driven
 * by waitFor, which alternates real sleeps, letting the store's replies arrive, with jumps of the
 * main looper's clock.
 */
package ir.quavilin.peltetia.universe.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** The drawer's jackpot: a prize picked and a spin show the store's result; a second spin the same day is refused. */
@RunWith(RobolectricTestRunner.class)
public class JackpotPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void spinShowsTheStoresResultThenIsRefusedTheSameDay() throws Exception {
        Activity top = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Jackpot",
                a -> a.findViewById(R.id.iv_help) != null && a.findViewById(R.id.iv_help).isShown());
        assertTrue(PageSteps.shows(top.getWindow().getDecorView(), "Chess Pro"));

        top.findViewById(R.id.iv_topRight).performClick();
        top.findViewById(R.id.iv_start).performClick();
        TextView result = top.findViewById(R.id.tv_inputTitle);
        // result stays the same view throughout, so the wait only watches it become shown.
        waitFor(top, a -> result.isShown());
        // Expects four words, a colon, then either outcome, e.g. "w x y z: no prize this time".
        assertTrue(result.getText().toString(),
                result.getText().toString().matches("(\\w+ ){3}\\w+: (you won Chess Pro|no prize this time)"));

        // Counted before the second click, so only a toast that appears after it ends the wait.
        int toasts = ShadowToast.shownToastCount();
        top.findViewById(R.id.iv_start).performClick();
        waitFor(top, a -> ShadowToast.shownToastCount() > toasts);
        assertEquals("You have had your spin today; come back tomorrow", ShadowToast.getTextOfLatestToast());
    }

    /** The reels turn and the page's 8 s delays run out as the clock moves on, while the store answers. */
    private static void waitFor(Activity top, Predicate<Activity> done) throws InterruptedException {
        // At most 100 rounds: about 5 s of sleeping and 50 s of looper time, so an 8 s delay has
        // passed after 16 rounds. If the predicate never holds, the loop just returns and leaves
        // the failure to the assert.
        for (int i = 0; i < 100 && !done.test(top); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
