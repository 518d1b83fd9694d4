/*
 * Logs in and opens Chess's detail page, then scrolls until the rating bar is bound. Setting a
 * rating of 4 must open SendCommentDialog. The test types a comment, presses the dialog's positive
 * button and waits for the dialog to close. It then opens the comments page from the detail page
 * and waits until the new comment text appears there, which shows the stub stored it and served it
 * back.
 */
package ir.quavilin.peltetia.universe.comment.sendcomment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.detail.rate.DetailRateView;
import stub.store.StoreRule;

/** Signed in, a rating on an app's detail page opens the comment dialog; the comment sent is listed on its comments page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class SendCommentTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aCommentSentFromTheDetailPageIsListed() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        // rateBar scrolls as a side effect each time it returns null, so polling it with follow
        // steps down the page until the bar shows.
        top = AppRunner.follow(top, a -> rateBar(a) != null, 20_000);

        // Setting the rating from code acts like a user rating here: the flow expects it to open
        // the comment dialog.
        rateBar(top).setRating(4);
        // The dialog is looked up by type on whichever activity is on top, for up to 10 s.
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, SendCommentDialog.class) != null, 10_000);
        SendCommentDialog send = PageSteps.dialog(top, SendCommentDialog.class);
        assertNotNull(send);
        ((EditText) send.getCommentView().findViewById(R.id.et_comment)).setText("Plays a fair endgame.");
        // The cast to MaterialDialog gives access to its action buttons; the positive one sends
        // the comment.
        MaterialDialog dialog = (MaterialDialog) send.getDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog must close on its own after sending, which the next assert checks.
        top = AppRunner.follow(top, a -> !dialog.isShowing(), 10_000);
        assertFalse(dialog.isShowing());

        PageSteps.tapOnDetail(top, "All comments");
        // Both the comments fragment and the new text must be present, so an older list without
        // the comment does not pass.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, CommentListView.class) != null
                && AppRunner.screenText(a).contains("Plays a fair endgame."), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Plays a fair endgame."));
    }

    /** The detail page's bar for rating the app (the rates summary above it shows a bar too). */
    private static RatingBar rateBar(Activity activity) {
        View page = PageSteps.fragment(activity, DetailView.class).getView();
        DetailRateView rate = PageSteps.find(page, DetailRateView.class);
        // The scroll happens only on a miss and the method still returns null, so the caller's
        // next poll looks again after 300 px of scrolling.
        if (rate == null) PageSteps.find(page, RecyclerView.class).scrollBy(0, 300);
        // rb_rate is taken inside DetailRateView, which is how the rating bar is told apart from
        // the bar in the rates summary.
        return rate == null ? null : rate.findViewById(R.id.rb_rate);
    }
}
