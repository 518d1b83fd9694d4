package ir.quavilin.peltetia.universe.user.password;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordPageTest;
import stub.store.StoreRule;
import stub.store.StoreServer;

/** A user signed in by phone number has no password: "Change password" says so, and its OK leads to the set-password page. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordPageTest {
    private static final String PHONE = "09125550000";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void noPasswordLeadsToSetPassword() throws Exception {
        Activity top = sendNewPassword(store.server());
        String set = top.getString(R.string.setPasswordSucceed);
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, set), 20_000);
        assertTrue(PageSteps.dialogShows(top, set));
    }

    /** From the start, signed in by phone: "Change password" leads to the set-password page, where a new password is sent. */
    static Activity sendNewPassword(StoreServer server) throws Exception {
        Activity home = PageSteps.start();
        // signed in by phone number on the store (the code the store "sent"), then the app's check picks the user up
        String token = AccessTokenRequest.getToken();
        String key = PageSteps.post(server, "login-number", token, "n=" + PHONE).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        PageSteps.post(server, "login-verify", token, "k=" + key + "&t=" + server.verificationCode(PHONE) + "&name=Phone+User");
        CheckHandler.getInstance().reload();
        AppRunner.follow(home, a -> IaUser.isLoggedIn(), 20_000);

        Activity top = ChangePasswordPageTest.openChangePassword(home);
        ChangePasswordPageTest.change(top, "anything-1", "phone-pass");
        String none = top.getString(R.string.errorNoPasswordSet);
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, none), 20_000);
        PageSteps.findText(PageSteps.dialog(top).getDialog().getWindow().getDecorView(), top.getString(R.string.ok)).performClick();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, SetPasswordFragment.class) != null, 20_000);

        View page = PageSteps.fragment(top, SetPasswordFragment.class).getView();
        ((IaTextInputLayout) page.findViewById(R.id.il_passwordNew)).getEditText().setText("phone-pass");
        ((IaTextInputLayout) page.findViewById(R.id.il_passwordNewRepeat)).getEditText().setText("phone-pass");
        page.findViewById(R.id.btn_setPassword).performClick();
        return top;
    }
}
