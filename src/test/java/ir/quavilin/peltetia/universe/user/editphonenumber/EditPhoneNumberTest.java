package ir.quavilin.peltetia.universe.user.editphonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.profile.EditProfileTest;
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment;
import stub.store.StoreServer;

/** The profile's phone row: a new number gets a code; a wrong code is refused, the sent one verifies it and the profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditPhoneNumberTest {
    private static final String NEW_NUMBER = "09351112233";
    private StoreServer server;

    @Before
    public void startStore() throws Exception {
        server = StoreServer.start(8765);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void newNumberIsVerifiedWithTheSentCodeOnly() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.logIn(PageSteps.start()), a -> PageSteps.shows(root(a), "09120000000"));
        PageSteps.tap(PageSteps.findText(EditProfileTest.rows(top), "09120000000"));
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_phoneNumber) != null, 20_000);
        ((IaTextInputLayout) top.findViewById(R.id.il_phoneNumber)).getEditText().setText(NEW_NUMBER);
        top.findViewById(R.id.btn_addPhoneNumber).performClick();
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);

        sendCode(top, "00000");
        top = AppRunner.follow(top, a -> PageSteps.dialog(a) != null
                && PageSteps.shows(PageSteps.dialog(a).getDialog().getWindow().getDecorView(), "wrong code"), 20_000);
        assertTrue(PageSteps.shows(PageSteps.dialog(top).getDialog().getWindow().getDecorView(), "wrong code"));
        PageSteps.dialog(top).dismiss();

        sendCode(top, server.verificationCode(NEW_NUMBER));
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) == null
                && PageSteps.fragment(a, ProfileFragment.class) != null && PageSteps.shows(EditProfileTest.rows(a), NEW_NUMBER), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(EditProfileTest.rows(top), NEW_NUMBER));
        assertEquals(NEW_NUMBER, IaUser.getCurrent().getPhoneNumber().getElement().getText());
    }

    private static void sendCode(Activity page, String code) {
        ((IaTextInputLayout) page.findViewById(R.id.il_verificationCode)).getEditText().setText(code);
        page.findViewById(R.id.btn_sendVerificationCode).performClick();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
