/*
 * Logs in, reaches Chess's comments page through the detail page's "All comments" row and works on
 * the row of one known comment. A tap on the row's like area must raise its count from "0" to "1".
 * Its report button must open a confirm dialog whose OK posts a comment report to the store stub.
 * The row is looked up again in whichever activity is on top, because the comments page is found
 * only by its fragment type.
 */
package ir.quavilin.peltetia.universe.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import ir.quavilin.peltetia.universe.comment.list.CommentListView;
import stub.store.StoreRule;

/** On an app's comments page (from its detail page) a comment is liked and reported (the report dialog asks, with OK and Cancel). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class CommentActionsTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aLikeCountsOnTheCommentAndAReportIsSent() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        PageSteps.tapOnDetail(top, "All comments");
        // follow returns the activity that passes the check within 30 s, so top now refers to the
        // activity holding the comments page.
        top = AppRunner.follow(top, a -> row(a) != null, 30_000);
        View row = row(top);
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_likeCount)).getText().toString());

        row.findViewById(R.id.rl_like).performClick();
        // contentEquals compares the CharSequence directly, so the label can be polled without
        // converting it to a String.
        AppRunner.await(() -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_likeCount)).getText()));

        row.findViewById(R.id.linear_report).performClick();
        // The lambdas below need an effectively final variable, and top was reassigned above, so
        // it is copied.
        Activity page = top;
        // Both the dialog and its view must exist before the texts can be read from it.
        AppRunner.await(() -> PageSteps.dialog(page) != null && PageSteps.dialog(page).getView() != null);
        for (String text : new String[]{"Report this comment?", "OK", "Cancel"}) {
            assertTrue(text, PageSteps.dialogShows(page, text));
        }
        PageSteps.dialog(page).getView().findViewById(R.id.btn_confirm).performClick();
        AppRunner.await(() -> store.server().posted("reports").contains("\"kind\":\"comment\""));
        // Only the presence of a comment_id string field is checked, not its value.
        assertTrue(store.server().posted("reports"), store.server().posted("reports").contains("\"comment_id\":\""));
    }

    /** The row of the comment "Good engine." on the comments page. */
    private static View row(Activity activity) {
        CommentListView page = PageSteps.fragment(activity, CommentListView.class);
        // getView() is read only when the comments fragment exists; otherwise null is handed to
        // row, which keeps the follow check above from throwing while the page loads.
        return PageSteps.row(page == null ? null : page.getView(), "Good engine.", CommentView.class);
    }
}
