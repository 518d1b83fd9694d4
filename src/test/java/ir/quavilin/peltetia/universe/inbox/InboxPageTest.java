/*
 * Walks the program from start through login to the drawer's Inbox page and checks the list
 * against the store's messages. One test removes "Welcome" through its row's remove button and the
 * confirm dialog. It then reads the stored unread count on its own single-thread executor,
 * blocking on get(). The other test opens each message and checks where it leads. Every wait goes
 * through AppRunner.follow with a predicate and a time limit, and the asserts pass the screen text
 * as their failure message.
 */
package ir.quavilin.peltetia.universe.inbox;

import static ir.quavilin.peltetia.universe.PageSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.Executors;
import java.util.function.Predicate;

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
import ir.quavilin.peltetia.universe.update_center.ObservableElementDataBase;
import stub.store.StoreRule;

/**
 * The drawer's inbox lists the store's messages; a removed message leaves the list and the unread count reaches the update
 * center; a tapped message opens where it leads and shows as read.
 */
@RunWith(RobolectricTestRunner.class)
// both tests start the program in one process: StoreTestApp starts the universe once
@Config(application = StoreTestApp.class)
public class InboxPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void inboxListsTheMessagesAndRemovesOne() throws Exception {
        // Waits until the "Welcome" row is on screen, so the list has loaded before anything is
        // checked.
        Activity top = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Inbox",
                a -> shows(a.getWindow().getDecorView(), "Welcome"));
        assertTrue(AppRunner.screenText(top).toString(), shows(top.getWindow().getDecorView(), "New game"));

        // The remove button is looked up inside the "Welcome" row's InboxMessageItemView, so the
        // click acts on that message only.
        PageSteps.row(top.getWindow().getDecorView(), "Welcome", InboxMessageItemView.class)
                .findViewById(R.id.tv_remove_inbox).performClick();
        AppRunner.follow(top, a -> PageSteps.dialog(a) != null, 10_000);
        // bt_pos is looked up in the dialog's own view through getDialog(), not in the activity,
        // and its click confirms the removal.
        PageSteps.dialog(top).getDialog().findViewById(R.id.bt_pos).performClick();
        // Waits up to 20 s for the row to go; the asserts after it check that "New game" is still
        // listed.
        AppRunner.follow(top, a -> !shows(a.getWindow().getDecorView(), "Welcome"), 20_000);

        assertFalse(shows(top.getWindow().getDecorView(), "Welcome"));
        assertTrue(shows(top.getWindow().getDecorView(), "New game"));
        // the reply's unread count (one message left, unread) is kept by the update center for the badges
        assertEquals("1", Executors.newSingleThreadExecutor().submit(() -> ObservableElementDataBase.getInstance()
                .getElementDao().getElement("inbox-unread").json()).get().replaceAll(".*\"tx\":\"(\\d+)\".*", "$1"));
    }

    /** "Welcome", which names no app, leads to the inbox's message page and then shows as read; "New game" to Chess's detail page. */
    @Test
    public void aTappedMessageOpensItsTarget() throws Exception {
        Activity top = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Inbox",
                a -> shows(a.getWindow().getDecorView(), "Welcome"));

        PageSteps.tap(PageSteps.findText(top.getWindow().getDecorView(), "Welcome"));
        // Needs both the message fragment and its body text, so a page that has not filled in yet
        // does not pass.
        Predicate<Activity> messagePage = a -> PageSteps.fragment(a, InboxDetailFragment.class) != null
                && shows(PageSteps.fragment(a, InboxDetailFragment.class).getView(), "Welcome to the store.");
        top = AppRunner.follow(top, messagePage, 30_000);
        assertTrue(AppRunner.screenText(top).toString(), messagePage.test(top));
        top.onBackPressed();
        // Back on the list with the message page gone, a shown darklayer on the row marks it read.
        // The null check comes before the third lookup so that lookup cannot fail on a missing
        // row.
        Predicate<Activity> readInList = a -> PageSteps.fragment(a, InboxDetailFragment.class) == null
                && PageSteps.row(a.getWindow().getDecorView(), "Welcome", InboxMessageItemView.class) != null
                && PageSteps.row(a.getWindow().getDecorView(), "Welcome", InboxMessageItemView.class).findViewById(R.id.darklayer).isShown();
        top = AppRunner.follow(top, readInList, 30_000);
        assertTrue(AppRunner.screenText(top).toString(), readInList.test(top));

        // The "New game" row is reached through PageSteps.scrollTo on the inbox fragment's
        // RecyclerView and then tapped.
        PageSteps.tap(PageSteps.scrollTo(PageSteps.find(PageSteps.fragment(top, InboxFragment.class).getView(), RecyclerView.class), "New game"));
        // Waits for the presenter to hold the loaded detail, not just for the fragment, so the
        // "Chess" check reads the app's data.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null
                && PageSteps.fragment(a, DetailView.class).getPresenter().getDetail() != null, 30_000);
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.fragment(top, DetailView.class) != null
                && shows(top.getWindow().getDecorView(), "Chess"));
    }
}
