/*
 * Logs in by phone number and uses the verify page's resend: the countdown is run out on the main
 * looper, the retry view is clicked, and the test waits for the countdown to restart before
 * sending the store's current code. The log-in page's email field also takes the phone number.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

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
import stub.store.StoreRule;

/** The verify page's "resend": once the time is up, a new code is asked for, the time starts again and the new code logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class VerifyResendTest {
    private static final String PHONE = "09120000000";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void resendSendsANewCodeThatLogsIn() throws Exception {
        // Starting signed out, the cover leads to the log-in page, recognised by its login button.
        Activity top = PageSteps.openCover(PageSteps.start(), a -> a.findViewById(R.id.btn_login) != null);
        ((IaTextInputLayout) top.findViewById(R.id.input_layout_email)).getEditText().setText(PHONE);
        top.findViewById(R.id.btn_login).performClick();
        // The verify page counts as open once its code field exists.
        top = AppRunner.follow(top, a -> a.findViewById(R.id.il_verificationCode) != null, 20_000);

        // Runs 121 seconds of the main looper's clock at once, so the countdown ends without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        View retry = top.findViewById(R.id.tv_btnRetry);
        // Retry shows once the time is up.
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        TextView time = top.findViewById(R.id.tv_time);
        // The retry view hidden again and the time past "00:00" mean the countdown started over.
        AppRunner.await(() -> retry.getVisibility() == View.GONE && !"00:00".contentEquals(time.getText()));

        ((IaTextInputLayout) top.findViewById(R.id.il_verificationCode)).getEditText().setText(store.server().verificationCode(PHONE));
        // The code was read from the store after the resend, so the newest code is the one tested.
        top.findViewById(R.id.btn_sendVerificationCode).performClick();
        // Waits for a logged-in user and for the verify page to be gone.
        AppRunner.follow(top, a -> IaUser.isLoggedIn() && a.findViewById(R.id.il_verificationCode) == null, 20_000);
        assertEquals(PHONE, IaUser.getCurrent().getPhoneNumber().getElement().getText());
    }
}
