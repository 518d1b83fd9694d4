/*
 * Runs "Change password" end to end against the stub store: openChangePassword reaches the page
 * through the drawer's cover and the profile, and change fills the page's three fields and submits
 * them. The test first submits a wrong old password and dismisses the error dialog, then submits
 * the right one. It then checks the result on the store itself, through direct posts made with a
 * token for another device. openChangePassword and change are public so other tests can reuse
 * them.
 */
package ir.quavilin.peltetia.universe.user.changepassword;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment;
import stub.store.StoreRule;

/** The profile's "Change password": a wrong old password is refused; the right one changes it, so only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void wrongOldPasswordIsRefusedThenTheNewOneIsTheOnlyOneThatLogsIn() throws Exception {
        Activity top = openChangePassword(PageSteps.logIn(PageSteps.start()));

        String wrong = top.getString(R.string.errorWrongPassword);
        change(top, "not-my-pass", "new-pass-1");
        // Waits until a dialog shows the wrong-password text; the page stays open behind it.
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, wrong), 20_000);
        assertTrue(PageSteps.dialogShows(top, wrong));
        // The dialog is dismissed so the second submission starts from the bare page.
        PageSteps.dialog(top).dismiss();

        change(top, "demo-pass", "new-pass-1");
        // The page closing is taken as the change having gone through.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, ChangePasswordFragment.class) == null, 20_000);
        // Asks the store for a token as another device and keeps the "a" value from its JSON
        // reply; if the pattern does not match, replaceAll leaves the whole reply as the token.
        String token = PageSteps.post(store.server(), "token", null, "udk=other-device").replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        // The old password is now refused.
        assertTrue(PageSteps.post(store.server(), "login", token, "email=demo%40example.org&password=demo-pass").contains("wrong password"));
        // The new one logs in, and the reply names the user "u1".
        assertTrue(PageSteps.post(store.server(), "login", token, "email=demo%40example.org&password=new-pass-1").contains("\"u1\""));
    }

    /** The drawer's cover leads the signed-in user to the profile, whose "Change password" opens the page. */
    public static Activity openChangePassword(Activity home) throws InterruptedException {
        // The profile counts as open only when its list has rows, so the scroll below can find the
        // entry.
        Activity profile = PageSteps.openCover(home, a -> PageSteps.fragment(a, ProfileFragment.class) != null
                && PageSteps.find(a.getWindow().getDecorView(), RecyclerView.class) != null
                && PageSteps.find(a.getWindow().getDecorView(), RecyclerView.class).getChildCount() > 0);
        // The entry is found by its English label, not by a resource.
        PageSteps.tap(PageSteps.scrollTo(PageSteps.find(profile.getWindow().getDecorView(), RecyclerView.class), "Change password"));
        return AppRunner.follow(profile, a -> PageSteps.fragment(a, ChangePasswordFragment.class) != null, 20_000);
    }

    public static void change(Activity page, String old, String next) {
        // The fields are looked up in the fragment's own view; the confirm field gets the same
        // text as the new one, so the two always match.
        View content = PageSteps.fragment(page, ChangePasswordFragment.class).getView();
        ((IaTextInputLayout) content.findViewById(R.id.il_currentPass)).getEditText().setText(old);
        ((IaTextInputLayout) content.findViewById(R.id.il_newPass)).getEditText().setText(next);
        ((IaTextInputLayout) content.findViewById(R.id.il_confirmPass)).getEditText().setText(next);
        content.findViewById(R.id.btn_changePassword).performClick();
    }
}
