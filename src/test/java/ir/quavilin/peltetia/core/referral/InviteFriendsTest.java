package ir.quavilin.peltetia.core.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.store.StoreServer;

/** The points page's invite item opens the invite page; its button shares the signed-in user's link from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class InviteFriendsTest {
    private StoreServer server;

    @Before
    public void signIn() throws Exception {
        server = StoreServer.start(8765);
        PointsPage.signIn(server);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void theInviteButtonSharesTheUsersLink() throws Exception {
        Activity activity = PointsPage.open(server);
        activity.findViewById(R.id.inviteUsers).performClick();
        PointsPage.runUntil(() -> activity.findViewById(R.id.tv_title_invite) != null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tv_title_invite).getParent().getParent().getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PointsPage.runUntil(() -> activity.findViewById(R.id.invite_button) != null);
        activity.findViewById(R.id.invite_button).performClick();

        Intent[] started = new Intent[1];
        PointsPage.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(server.baseUrl() + "r?inviteCode=u1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
