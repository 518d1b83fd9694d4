/*
 * Launches the app from scratch and requires the introduction screen, because no user is signed in
 * yet. It walks from log-in to register and back to log-in, finding each resumed page with its own
 * page helper and typing through type. The new user's id is kept after registering and compared
 * with the id after logging in again, so both sessions must belong to the same account. The
 * log-out between them is called directly through LogoutOperation rather than through any page.
 */
package ir.quavilin.peltetia.universe.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginFragment;
import ir.quavilin.peltetia.universe.user.setpassword.LogoutOperation;
import stub.store.StoreRule;

/** From the introduction's log-in page: register a new account, log out, then log in with the new credentials. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void registerThenLogInWithTheNewCredentials() throws Exception {
        // pageOrIntroductionShown accepts either screen; the assertion after it then requires the
        // introduction.
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(top instanceof IntroductionActivity);
        top.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> shown(a, LoginFragment.class), 10_000);
        top.findViewById(R.id.tv_btnRegister).performClick();
        top = AppRunner.follow(top, a -> shown(a, RegisterFragment.class), 10_000);

        View register = page(top, RegisterFragment.class);
        type(register, R.id.input_layout_name, "newcomer");
        type(register, R.id.input_layout_email, "newcomer@example.org");
        type(register, R.id.input_layout_password, "secret-7");
        register.findViewById(R.id.btn_register).performClick();
        // Registering must both set a current user and bring a resumed LoginFragment back; the
        // test waits for both.
        top = AppRunner.follow(top, a -> IaUser.getCurrent() != null && shown(a, LoginFragment.class), 10_000);
        assertNotNull(IaUser.getCurrent());
        String newUser = IaUser.getCurrent().getUserId();

        // Logs out without the UI. The first argument is false and the callback only returns
        // Kotlin's Unit.
        LogoutOperation.Companion.logout(false, () -> kotlin.Unit.INSTANCE);
        top = AppRunner.follow(top, a -> IaUser.getCurrent() == null, 10_000);
        assertNull(IaUser.getCurrent());

        View login = page(top, LoginFragment.class);
        type(login, R.id.input_layout_email, "newcomer@example.org");
        type(login, R.id.input_layout_password, "secret-7");
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.follow(top, a -> IaUser.getCurrent() != null, 10_000);
        assertEquals(newUser, IaUser.getCurrent().getUserId());
    }

    private static void type(View page, int layout, String text) {
        ((IaTextInputLayout) page.findViewById(layout)).getEditText().setText(text);
    }

    private static boolean shown(Activity activity, Class<?> page) {
        return page(activity, page) != null;
    }

    /** The view of the page of that class shown in the activity (the pages are stacked in one container). */
    private static View page(Activity activity, Class<?> page) {
        // A plain Activity has no support fragments, so it gives null.
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // isResumed leaves out fragments that are stacked behind or being removed, so only the
            // visible page matches; if several match, the first in getFragments order wins.
            if (page.isInstance(f) && f.isResumed() && f.getView() != null) return f.getView();
        }
        return null;
    }
}
