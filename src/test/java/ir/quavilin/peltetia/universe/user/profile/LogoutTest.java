/*
 * Drives the real pages through PageSteps and AppRunner against the store server that StoreRule
 * runs for the test. The log-in and cover steps hand back the activity then on top. Each
 * AppRunner.follow call polls the app until its condition holds, within the limit given, and
 * returns the activity on top at that point. The session token is read once while logged in and
 * posted to the store's "profile" both before and after the log-out, so the second post checks
 * that this same token is now refused.
 */
package ir.quavilin.peltetia.universe.user.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import stub.store.StoreRule;

/** The profile's log-out item: after its question the user is logged out, the store refuses the old token and the drawer's cover offers log-in again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void logOutFromTheProfile() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.logIn(PageSteps.start()),
                a -> PageSteps.fragment(a, ProfileFragment.class) != null && a.findViewById(R.id.logout) != null);
        String token = AccessTokenRequest.getToken();
        assertFalse(PageSteps.post(store.server(), "profile", token, "").contains("sign in first"));
        PageSteps.tap(top.findViewById(R.id.logout));
        String question = top.getString(R.string.are_sure_to_save_your_info);
        // Matching the question text makes sure the latest dialog is this confirmation and not an
        // earlier one.
        AppRunner.follow(top, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PageSteps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question), 10_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PageSteps.click(PageSteps.findText(dialog.getWindow().getDecorView(), top.getString(R.string.ok)));

        // All three must hold at once, so a half-finished log-out still on the profile page
        // doesn't pass.
        top = AppRunner.follow(top, a -> !IaUser.isLoggedIn() && a.findViewById(R.id.btn_login) != null
                && PageSteps.fragment(a, ProfileFragment.class) == null, 20_000);
        assertFalse(IaUser.isLoggedIn());
        assertTrue(PageSteps.post(store.server(), "profile", token, "").contains("sign in first"));

        top.onBackPressed();
        top = PageSteps.openCover(top, a -> a.findViewById(R.id.btn_login) != null);
        assertTrue(top.findViewById(R.id.btn_login).isShown());
    }
}
