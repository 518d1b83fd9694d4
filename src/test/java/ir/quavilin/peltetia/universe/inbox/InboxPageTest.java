package ir.quavilin.peltetia.universe.inbox;

import static ir.quavilin.peltetia.universe.PageSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.update_center.ObservableElementDataBase;
import stub.store.StoreRule;

/** The drawer's inbox lists the store's messages; a removed message leaves the list and the unread count reaches the update center. */
@RunWith(RobolectricTestRunner.class)
public class InboxPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void inboxListsTheMessagesAndRemovesOne() throws Exception {
        Activity top = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Inbox",
                a -> shows(a.getWindow().getDecorView(), "Welcome"));
        assertTrue(AppRunner.screenText(top).toString(), shows(top.getWindow().getDecorView(), "New game"));

        PageSteps.row(top.getWindow().getDecorView(), "Welcome", InboxMessageItemView.class)
                .findViewById(R.id.tv_remove_inbox).performClick();
        AppRunner.follow(top, a -> PageSteps.dialog(a) != null, 10_000);
        PageSteps.dialog(top).getDialog().findViewById(R.id.bt_pos).performClick();
        AppRunner.follow(top, a -> !shows(a.getWindow().getDecorView(), "Welcome"), 20_000);

        assertFalse(shows(top.getWindow().getDecorView(), "Welcome"));
        assertTrue(shows(top.getWindow().getDecorView(), "New game"));
        // the reply's unread count (one message left, unread) is kept by the update center for the badges
        assertEquals("1", Executors.newSingleThreadExecutor().submit(() -> ObservableElementDataBase.getInstance()
                .getElementDao().getElement("inbox-unread").json()).get().replaceAll(".*\"tx\":\"(\\d+)\".*", "$1"));
    }
}
