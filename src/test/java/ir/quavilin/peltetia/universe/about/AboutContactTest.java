/*
 * Starts the program and opens "Contact us" from the drawer. It follows the about-us link until
 * the stub store's text is on screen, goes back, fills and sends the form, and waits for the
 * contact page to go. The final check compares the stub's record of "contact" posts, as a JSON
 * array string, with exactly one entry of the form "email: message".
 */
package ir.quavilin.peltetia.universe.about;

import static ir.quavilin.peltetia.universe.PageSteps.fragment;
import static ir.quavilin.peltetia.universe.PageSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.misc.aboutus.AboutUsFragment;
import ir.quavilin.peltetia.universe.misc.contact.ContactUsFragment;
import stub.store.StoreRule;

/** The drawer's "Contact us": its about-us link shows the store's text; a message sent reaches the store and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class AboutContactTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aboutUsShowsAndAMessageIsSent() throws Exception {
        Activity top = PageSteps.openFromDrawer(PageSteps.start(), "Contact us", a -> fragment(a, ContactUsFragment.class) != null);
        PageSteps.tap(top.findViewById(R.id.tv_aboutUs));
        String about = "A store of 25 apps in 3 categories.";
        // The page counts as loaded only when the fragment exists and the text is shown together.
        // The text itself comes from the stub store.
        top = AppRunner.follow(top, a -> fragment(a, AboutUsFragment.class) != null && shows(a.getWindow().getDecorView(), about), 20_000);
        // The screen's whole text is the failure message, so a failure shows what was actually
        // displayed.
        assertTrue(AppRunner.screenText(top).toString(), shows(top.getWindow().getDecorView(), about));

        // Back is expected to return to the contact page, which is waited for before the form is
        // filled.
        top.onBackPressed();
        top = AppRunner.follow(top, a -> fragment(a, ContactUsFragment.class) != null, 20_000);
        View contact = fragment(top, ContactUsFragment.class).getView();
        ((EditText) contact.findViewById(R.id.et_email)).setText("reader@example.org");
        ((EditText) contact.findViewById(R.id.et_message)).setText("Please add more games");
        contact.findViewById(R.id.btn_send).performClick();
        // Success is signalled by the contact fragment leaving. The post is checked only
        // afterwards.
        top = AppRunner.follow(top, a -> fragment(a, ContactUsFragment.class) == null, 20_000);

        // An exact match, so a second post to "contact" or a different "email: message" format
        // fails.
        assertEquals("[\"reader@example.org: Please add more games\"]", store.server().posted("contact"));
    }
}
