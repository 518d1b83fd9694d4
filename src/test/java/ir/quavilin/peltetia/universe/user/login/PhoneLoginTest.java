package ir.quavilin.peltetia.universe.user.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import stub.store.StoreRule;

/** The log-in page's phone path: the number gets a code, the verify page sends it and the number's user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static final String PHONE = "09120000000";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void phoneNumberAndSentCodeLogIn() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.start(), a -> a.findViewById(R.id.btn_login) != null);
        ((IaTextInputLayout) top.findViewById(R.id.input_layout_email)).getEditText().setText(PHONE);
        top.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);

        ((IaTextInputLayout) top.findViewById(R.id.il_verificationCode)).getEditText().setText(store.server().verificationCode(PHONE));
        top.findViewById(R.id.btn_sendVerificationCode).performClick();
        AppRunner.follow(top, a -> IaUser.isLoggedIn() && a.findViewById(R.id.il_verificationCode) == null
                && a.findViewById(R.id.btn_login) == null, 20_000);
        assertEquals(PHONE, IaUser.getCurrent().getPhoneNumber().getElement().getText());
    }
}
