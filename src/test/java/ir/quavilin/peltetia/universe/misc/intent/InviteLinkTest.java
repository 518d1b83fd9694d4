/*
 * Starts the program, opens an invite link carrying code u2, logs in and adds a new phone number
 * from the profile cover. It then checks what the store received on its referrals path.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.profile.EditProfileTest;
import stub.store.StoreRule;

/** A friend's invite link keeps its code (the program starts again at its home); the code goes with the number the user adds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ir.quavilin.peltetia.app.StoreTestApp.class)
public class InviteLinkTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theInviteCodeIsSentWithANewNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS);
        PageSteps.start();
        // Waits for StartApp::pageShown, the home page the link leads back to.
        Activity top = PageSteps.openLink(store.server().baseUrl() + "r?inviteCode=u2", StartApp::pageShown);
        // Opens the profile cover and waits until the account's existing number is shown.
        top = PageSteps.openCover(PageSteps.logIn(top), a -> PageSteps.shows(a.getWindow().getDecorView(), "09120000000"));
        PageSteps.tap(PageSteps.findText(EditProfileTest.rows(top), "09120000000"));
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_phoneNumber) != null, 20_000);
        ((IaTextInputLayout) top.findViewById(R.id.il_phoneNumber)).getEditText().setText("09351112233");
        top.findViewById(R.id.btn_addPhoneNumber).performClick();
        // Waits for the verification-code field, the step after adding a number, before the posted
        // body is read.
        AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);
        // The body maps the added number to the kept code: "09351112233" to "u2".
        assertEquals("{\"09351112233\":\"u2\"}", store.server().posted("referrals"));
    }
}
