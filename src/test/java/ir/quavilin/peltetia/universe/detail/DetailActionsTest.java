/*
 * Starts signed out and opens Chess's detail page. A tap on the header's wish toggle brings up the
 * log-in options dialog. Its negative button leads to registration; after registering, the flow
 * must return to the detail page with the user logged in and the app posted to the stub's wishes.
 * A second tap must take the app out again. After a logout, the same toggle leads through the
 * positive button to the log-in page; logging in with the registered account must wish the app
 * again.
 */
package ir.quavilin.peltetia.universe.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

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
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginOptionsDialog;
import ir.quavilin.peltetia.universe.user.setpassword.LogoutOperation;
import stub.store.StoreRule;

/**
 * The detail page's header: signed out, its wish toggle asks to log in; once the user has registered from there, the
 * app is added to the new user's wishes, and a second tap removes it; signed out again, a log-in from there wishes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class DetailActionsTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theWishButtonAddsTheAppToTheWishesAndATapMoreRemovesIt() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Chess");
        // The toggle is only returned once the header has loaded and made it visible.
        AppRunner.await(() -> wishView(top) != null);
        wishView(top).performClick();
        // DialogAction.NEGATIVE is the option that opens the page holding btn_register.
        Activity register = fromLogInOptions(top, DialogAction.NEGATIVE, R.id.btn_register);
        type(register, R.id.input_layout_name, "wisher");
        type(register, R.id.input_layout_email, "wisher@example.org");
        type(register, R.id.input_layout_password, "secret-8");
        register.findViewById(R.id.btn_register).performClick();
        // The flow is finished only when the detail page is back on top and a user is logged in.
        AppRunner.follow(register, a -> a == top && IaUser.isLoggedIn(), 10_000);
        AppRunner.await(() -> store.server().posted("wishes").contains("org.example.chess"));
        // The toggle has to show ic_unwish_grey_24dp, the state the next tap acts on, and no
        // dialog may be left open over the page.
        AppRunner.await(() -> PageSteps.dialog(top) == null && wishView(top) != null
                && shadowOf(((ImageView) top.findViewById(R.id.iv_wish)).getDrawable()).getCreatedFromResId() == R.drawable.ic_unwish_grey_24dp);
        wishView(top).performClick();
        // The stub's wishes must stop listing the app, so posted("wishes") has to reflect the
        // current wishes and not every post ever made.
        AppRunner.await(() -> !store.server().posted("wishes").contains("org.example.chess"));

        // signed out again, the toggle's log-in page logs the user in and the wish follows
        LogoutOperation.Companion.logout(false, () -> kotlin.Unit.INSTANCE);
        AppRunner.await(() -> !IaUser.isLoggedIn());
        wishView(top).performClick();
        // DialogAction.POSITIVE opens the page holding btn_login.
        Activity login = fromLogInOptions(top, DialogAction.POSITIVE, R.id.btn_login);
        type(login, R.id.input_layout_email, "wisher@example.org");
        type(login, R.id.input_layout_password, "secret-8");
        login.findViewById(R.id.btn_login).performClick();
        // The same e-mail and password as the registration are used, so logging in depends on the
        // stub still holding that user.
        AppRunner.follow(login, a -> a == top && IaUser.isLoggedIn(), 10_000);
        AppRunner.await(() -> store.server().posted("wishes").contains("org.example.chess"));
    }

    /** The log-in options the toggle asks with: the chosen button opens its page (log in or register). */
    private static Activity fromLogInOptions(Activity top, DialogAction choice, int button) throws InterruptedException {
        // The options dialog may take a moment to appear, so the test waits up to 10 s for it.
        AppRunner.follow(top, a -> PageSteps.dialog(a, LoginOptionsDialog.class) != null, 10_000);
        ((MaterialDialog) PageSteps.dialog(top, LoginOptionsDialog.class).getDialog()).getActionButton(choice).performClick();
        // The page opened by the choice is recognised by the button it holds, and the activity
        // showing it is returned.
        return AppRunner.follow(top, a -> a.findViewById(button) != null, 10_000);
    }

    /**
     * Each field is an IaTextInputLayout, so its inner EditText is the one that receives the text.
     */
    private static void type(Activity page, int layout, String text) {
        ((IaTextInputLayout) page.findViewById(layout)).getEditText().setText(text);
    }

    /** The header's wish toggle, once the header shows the loaded detail. */
    private static View wishView(Activity top) {
        // getView() can be null before the fragment's view is built, and the next line handles
        // that.
        View page = PageSteps.fragment(top, DetailView.class).getView();
        View wish = page == null ? null : page.findViewById(R.id.v_wish);
        // A toggle that is present but not VISIBLE counts as absent, so callers wait until the
        // header shows it.
        return wish != null && wish.getVisibility() == View.VISIBLE ? wish : null;
    }
}
