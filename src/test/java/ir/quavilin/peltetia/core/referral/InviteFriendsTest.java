/*
 * Tests the invite page reached from the points page: its button shares the signed-in user's
 * invite link, Back returns to the full points page, and a user with no phone number is first
 * asked to add one, which can be declined. tapInvite is the step both tests share, and it scrolls
 * the invite list so that the button is bound before it is tapped.
 */
package ir.quavilin.peltetia.core.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.store.StoreRule;

/** The points page's invite item opens the invite page; its button shares the signed-in user's link from the store, and Back shows the points page again, whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class InviteFriendsTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theInviteButtonSharesTheUsersLink() throws Exception {
        Activity activity = PointsPage.open();
        tapInvite(activity);

        // The share goes out as a wrapping intent; the ACTION_SEND intent rides inside it under
        // EXTRA_INTENT.
        AppRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The link is the server's base address plus the invite code of the logged-in demo user,
        // u1.
        assertEquals(store.server().baseUrl() + "r?inviteCode=u1", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        // The invite page has closed once its title is gone and "Take" from the gift rows is shown
        // again.
        AppRunner.follow(activity, a -> a.findViewById(R.id.tv_title_invite) == null && AppRunner.screenText(a).contains("Take"), 20_000);
        // The points and gifts still being shown after Back is the check that the points page was
        // rebuilt whole.
        assertTrue(AppRunner.screenText(activity).toString(), AppRunner.screenText(activity).contains("1500 points"));
        assertTrue(AppRunner.screenText(activity).toString(), AppRunner.screenText(activity).contains("Gifts"));
    }

    @Test
    public void cancellingTheAddNumberQuestionOpensNoNumberPage() throws Exception {
        Activity home = PageSteps.start();
        // a user signed up by e-mail has no phone number
        PageSteps.post(store.server(), "signup", AccessTokenRequest.getToken(), "name=Newcomer&email=newcomer@example.org&password=secret-7");
        // After the reload the app counts the new user as logged in, which the next line waits
        // for.
        CheckHandler.getInstance().reload();
        AppRunner.follow(home, a -> IaUser.isLoggedIn(), 20_000);
        Activity activity = PageSteps.openFromDrawer(home, "Points", a -> AppRunner.screenText(a).contains("Take"));
        tapInvite(activity);

        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.add_number_for_invite_friends), question.getContentView().getText().toString());
        question.getActionButton(DialogAction.NEGATIVE).performClick();
        // Gives the number page up to 3 s to appear, so the null check that follows means it
        // really stayed closed.
        AppRunner.runUntil(() -> PageSteps.fragment(activity, EditPhoneNumberFragment.class) != null, 3_000);
        assertNull(PageSteps.fragment(activity, EditPhoneNumberFragment.class));
    }

    /** Opens the invite page from the points page, scrolls to its button and taps it. */
    private static void tapInvite(Activity activity) throws Exception {
        activity.findViewById(R.id.inviteUsers).performClick();
        AppRunner.await(() -> activity.findViewById(R.id.tv_title_invite) != null);
        // Three levels up from the title is the invite page's list, so this step depends on that
        // layout's nesting.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tv_title_invite).getParent().getParent().getParent();
        // RecyclerView binds only the rows near the visible ones, so scrolling to the last
        // position makes the invite button's row exist.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.await(() -> activity.findViewById(R.id.invite_button) != null);
        activity.findViewById(R.id.invite_button).performClick();
    }
}
