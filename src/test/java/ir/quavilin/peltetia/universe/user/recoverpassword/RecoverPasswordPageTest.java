/*
 * Both tests reach the recovery page through the log-in link in the drawer's cover while nobody is
 * logged in. They fill it through send, which types into the recovery fragment's own input and
 * presses its send button. The first test sends twice on the same page: the unknown address must
 * bring the errorEmailNotExists text onto the page, then the demo address must bring a dialog with
 * the retrievePasswordEmailSent text. The second test sends the demo address, leaves and returns
 * before the answer is handled, and still expects that dialog.
 */
package ir.quavilin.peltetia.universe.user.recoverpassword;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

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
import stub.store.StoreRule;

/** The log-in page's "forgot password": an unknown e-mail is refused on the page, a known one gets the recovery e-mail. */
@RunWith(RobolectricTestRunner.class)
// the tests start the program in one process: StoreTestApp starts the universe once
@Config(application = StoreTestApp.class)
public class RecoverPasswordPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void unknownEmailIsRefusedThenAKnownOneIsSent() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.start(), a -> a.findViewById(R.id.btn_login) != null);
        // With no user logged in, the cover offers the log-in button and this forgot-password
        // link.
        top.findViewById(R.id.tv_btnRecoverPassword).performClick();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, RecoverPasswordFragment.class) != null, 20_000);

        // The text is read from the app's own resources, so the check matches whatever the page
        // displays.
        String unknown = top.getString(R.string.errorEmailNotExists);
        send(top, "nobody@example.org");
        AppRunner.follow(top, a -> PageSteps.shows(a.getWindow().getDecorView(), unknown), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(top.getWindow().getDecorView(), unknown));

        String sent = top.getString(R.string.retrievePasswordEmailSent);
        send(top, "demo@example.org");
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, sent), 20_000);
        assertTrue(PageSteps.dialogShows(top, sent));
    }

    @Test
    public void theMailSentShowsAfterLeavingAndComingBackWhileItIsSent() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.start(), a -> a.findViewById(R.id.btn_login) != null);
        top.findViewById(R.id.tv_btnRecoverPassword).performClick();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, RecoverPasswordFragment.class) != null, 20_000);

        send(top, "demo@example.org");
        // the loading dialog opens; the store's answer reaches the main thread only after the user is back
        ((FragmentActivity) top).getSupportFragmentManager().executePendingTransactions();
        AppRunner.leaveAndComeBack();

        String sent = top.getString(R.string.retrievePasswordEmailSent);
        // Passes only if the answer that came while the app was away still ends up as the dialog
        // after the return.
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, sent), 20_000);
        assertTrue(PageSteps.dialogShows(top, sent));
    }

    /**
     * The fragment is looked up anew on every call, so the current instance is used. If the
     * fragment or its view is missing, this throws NullPointerException.
     */
    private static void send(Activity page, String email) {
        View content = PageSteps.fragment(page, RecoverPasswordFragment.class).getView();
        ((IaTextInputLayout) content.findViewById(R.id.input)).getEditText().setText(email);
        content.findViewById(R.id.btn_sendEmail).performClick();
    }
}
