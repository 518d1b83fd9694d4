/*
 * Creates a user by phone number: the log-in page takes the number, the verify page takes the code
 * the stub store holds for it, and the new user ends up logged in with that number. The test then
 * goes to the profile and tries "Change password" with any old password. Since the user has none,
 * the ChangePasswordDialog's OK must lead to the set-password page. It reuses
 * ChangePasswordPageTest.change and EditProfileTest.rows.
 */
package ir.quavilin.peltetia.universe.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordDialog;
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordFragment;
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordPageTest;
import ir.quavilin.peltetia.universe.user.password.SetPasswordFragment;
import ir.quavilin.peltetia.universe.user.profile.EditProfileTest;
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment;
import stub.store.StoreRule;

/**
 * The log-in page's phone path: a new number gets a code, the verify page sends it and the number's new user is logged
 * in; the profile shows that user's phone row, and its "Change password" leads to setting one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * Differs from the demo user's number and from the other tests' numbers, so the store makes a
     * new user.
     */
    private static final String PHONE = "09127770000";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void phoneNumberAndSentCodeLogIn() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.start(), a -> a.findViewById(R.id.btn_login) != null);
        ((IaTextInputLayout) top.findViewById(R.id.input_layout_email)).getEditText().setText(PHONE);
        // The same button leads to the verify page when the field holds a phone number.
        top.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);

        ((IaTextInputLayout) top.findViewById(R.id.il_verificationCode)).getEditText().setText(store.server().verificationCode(PHONE));
        top.findViewById(R.id.btn_sendVerificationCode).performClick();
        // Waits for a logged-in user with both the verify and the log-in pages gone, so the next
        // step starts from home.
        top = AppRunner.follow(top, a -> IaUser.isLoggedIn() && a.findViewById(R.id.il_verificationCode) == null
                && a.findViewById(R.id.btn_login) == null, 20_000);
        assertEquals(PHONE, IaUser.getCurrent().getPhoneNumber().getElement().getText());

        // The cover now leads to the profile, waited for until its rows show the number.
        top = PageSteps.openCover(top, a -> PageSteps.fragment(a, ProfileFragment.class) != null && PageSteps.shows(EditProfileTest.rows(a), PHONE));
        assertTrue(PageSteps.shows(EditProfileTest.rows(top), PHONE));
        // rows returns a plain View, so it is cast for scrollTo.
        PageSteps.tap(PageSteps.scrollTo((RecyclerView) EditProfileTest.rows(top), "Change password"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, ChangePasswordFragment.class) != null, 20_000);
        // Any old password will do: the user has none.
        ChangePasswordPageTest.change(top, "anything-1", "phone-pass");
        String none = top.getString(R.string.errorNoPasswordSet);
        // Waits for a dialog of that class showing the no-password message in its own window's
        // view.
        AppRunner.follow(top, a -> PageSteps.dialog(a, ChangePasswordDialog.class) != null
                && PageSteps.shows(PageSteps.dialog(a, ChangePasswordDialog.class).getDialog().getWindow().getDecorView(), none), 20_000);
        // The dialog's OK is found by its text and clicked.
        PageSteps.findText(PageSteps.dialog(top, ChangePasswordDialog.class).getDialog().getWindow().getDecorView(), top.getString(R.string.ok)).performClick();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, SetPasswordFragment.class) != null, 20_000);
        assertNotNull(PageSteps.fragment(top, SetPasswordFragment.class));
    }
}
