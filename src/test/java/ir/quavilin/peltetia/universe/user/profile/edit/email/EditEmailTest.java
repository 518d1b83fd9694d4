package ir.quavilin.peltetia.universe.user.profile.edit.email;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import ir.quavilin.peltetia.universe.user.profile.EditProfileTest;
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment;
import ir.quavilin.peltetia.universe.user.profile.edit.EditProfileFragment;
import stub.store.StoreRule;

/** Profile → edit profile → e-mail: the new address, sent with the password, is saved and the profile shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class EditEmailTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void newEmailIsSavedAndShownOnTheProfile() throws Exception {
        Activity top = PageSteps.openCover(PageSteps.logIn(PageSteps.start()),
                a -> PageSteps.fragment(a, ProfileFragment.class) != null && PageSteps.shows(a.getWindow().getDecorView(), "Demo User"));
        // Tapping the name row is the way into the edit-profile page.
        PageSteps.tap(PageSteps.findText(EditProfileTest.rows(top), "Demo User"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditProfileFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "E-mail"), 20_000);
        PageSteps.tap(PageSteps.findText(top.getWindow().getDecorView(), "E-mail"));
        // Waiting for the current address means the form has loaded before the new text is typed
        // over it.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditEmailFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "demo@example.org"), 20_000);
        ((IaTextInputLayout) top.findViewById(R.id.il_email)).getEditText().setText("dana@example.org");
        ((IaTextInputLayout) top.findViewById(R.id.il_pass)).getEditText().setText("demo-pass");
        top.findViewById(R.id.btn_register).performClick();
        // The test moves on only once the e-mail page has gone, so going back does not start while
        // the save is still pending.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditEmailFragment.class) == null, 20_000);
        top.onBackPressed();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, ProfileFragment.class) != null
                && PageSteps.shows(EditProfileTest.rows(a), "dana@example.org"), 20_000);
        // On failure, the message is the whole screen text, which shows what the profile displayed
        // instead.
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(EditProfileTest.rows(top), "dana@example.org"));
    }
}
