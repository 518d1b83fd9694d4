/*
 * Changes the logged-in user's phone number through the profile: the phone row opens the
 * edit-number page, and sending a number there leads to the verify page. A wrong code must bring
 * up an error dialog; the code the stub store holds for the number must then close both pages and
 * update IaUser's number. sendCode fills and submits the verify page, and root gives the decor
 * view the waits search.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.profile.EditProfileTest;
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment;
import stub.store.StoreRule;

/**
 * The profile's phone row: a new number gets a code; a wrong code is refused, the sent one verifies it for the user, and
 * the edit-number and verify pages close onto the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPhoneNumberTest {
    /**
     * Differs from the demo user's 09120000000, so the change can be seen.
     */
    private static final String NEW_NUMBER = "09351112233";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void newNumberIsVerifiedWithTheSentCodeOnly() throws Exception {
        // Granted before the pages open, so the flow runs as on a device where SMS reading was
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS);
        // The cover is followed until the profile shows the user's current number.
        Activity top = PageSteps.openCover(PageSteps.logIn(PageSteps.start()), a -> PageSteps.shows(root(a), "09120000000"));
        PageSteps.tap(PageSteps.findText(EditProfileTest.rows(top), "09120000000"));
        // The edit-number page counts as open once its number field exists.
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_phoneNumber) != null, 20_000);
        ((IaTextInputLayout) top.findViewById(R.id.il_phoneNumber)).getEditText().setText(NEW_NUMBER);
        top.findViewById(R.id.btn_addPhoneNumber).performClick();
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);

        // A code the store did not send.
        sendCode(top, "00000");
        top = AppRunner.follow(top, a -> PageSteps.dialogShows(a, "wrong code"), 20_000);
        assertTrue(PageSteps.dialogShows(top, "wrong code"));
        PageSteps.dialog(top).dismiss();

        // The code the store holds for the new number, read straight from the stub server.
        sendCode(top, store.server().verificationCode(NEW_NUMBER));
        // Waits for all three conditions: both pages gone and the user's number already the new
        // one.
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) == null && a.findViewById(R.id.il_phoneNumber) == null
                && NEW_NUMBER.equals(IaUser.getCurrent().getPhoneNumber().getElement().getText()), 20_000);
        assertEquals(NEW_NUMBER, IaUser.getCurrent().getPhoneNumber().getElement().getText());
        assertNull(PageSteps.fragment(top, EditPhoneNumberFragment.class));  // the edit-number page went with the verify page
        // The profile is back in front and resumed.
        assertTrue(PageSteps.fragment(top, ProfileFragment.class).isResumed());
    }

    private static void sendCode(Activity page, String code) {
        ((IaTextInputLayout) page.findViewById(R.id.il_verificationCode)).getEditText().setText(code);
        page.findViewById(R.id.btn_sendVerificationCode).performClick();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
