/*
 * Logs in, opens Chess's comments page and taps the reply button on one known comment's row. It
 * then scrolls the list so the reply composer below that comment is bound, types into it and
 * sends. The test passes once the store stub has received the reply text under "replies" and the
 * latest toast is the one confirming the reply.
 */
package ir.quavilin.peltetia.universe.comment;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.comment.list.CommentListView;
import ir.quavilin.peltetia.universe.comment.loading.SendReplyView;
import stub.store.StoreRule;

/** On an app's comments page the user taps a comment's reply button, writes the reply in the row below and sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class ReplyCommentTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aReplyIsSentToTheComment() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        PageSteps.tapOnDetail(top, "All comments");
        // top is replaced by the activity that shows the comment row, found within 30 s.
        top = AppRunner.follow(top, a -> row(a) != null, 30_000);
        row(top).findViewById(R.id.iv_btnReply).performClick();

        // The comments fragment is looked up again on the new top activity, because the reply
        // button's tap works inside it.
        View page = PageSteps.fragment(top, CommentListView.class).getView();
        RecyclerView list = PageSteps.find(page, RecyclerView.class);
        list.scrollBy(0, list.getHeight());  // the reply row is below the comment
        // Idling the main looper runs the layout and binding the scroll queued, so the composer
        // row exists before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        SendReplyView composer = PageSteps.find(page, SendReplyView.class);
        ((EditText) composer.findViewById(R.id.et_reply)).setText("Thanks, glad you like it.");
        // Sending reads the text just set on et_reply, so setText must come before the click.
        composer.findViewById(R.id.btn_sendReply).performClick();

        // The stub receiving the text shows the send went out; the toast checked next comes later.
        AppRunner.await(() -> store.server().posted("replies").contains("Thanks, glad you like it."));
        // the log-in's toast is shown already: wait for the reply's, which comes once the store's answer is back
        AppRunner.runUntil(() -> "Your comment will be published after review".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // Only the latest toast is compared, so if the log-in's earlier toast were still the
        // latest, this would fail.
        assertEquals("Your comment will be published after review", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the comment "Good engine." on the comments page. */
    private static View row(Activity activity) {
        CommentListView page = PageSteps.fragment(activity, CommentListView.class);
        return PageSteps.row(page == null ? null : page.getView(), "Good engine.", CommentView.class);
    }
}
