/*
 * Edits the demo user's name from the profile: the name row opens edit profile, "Personal data"
 * opens the form, and the birthday picker is opened and cancelled before saving. After the form
 * closes, back returns to the profile, whose rows must show the new name. The form is then
 * reopened to check that the birthday text is still empty. rows is public so other tests find the
 * profile's list the same way.
 */
package ir.quavilin.peltetia.universe.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.profile.edit.EditProfileFragment;
import ir.quavilin.peltetia.universe.user.profile.edit.personalinfo.EditPersonalDataFragment;
import stub.store.StoreRule;

/**
 * From the drawer's cover to the profile, then edit profile → personal data: the new name is saved and the profile shows
 * it; a birthday picker opened and cancelled saves no birthday.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void newNameIsSavedAndShownOnTheProfile() throws Exception {
        // The profile is waited for until it shows the demo user's name.
        Activity top = PageSteps.openCover(PageSteps.logIn(PageSteps.start()),
                a -> PageSteps.fragment(a, ProfileFragment.class) != null && PageSteps.shows(a.getWindow().getDecorView(), "Demo User"));
        // The name row opens edit profile.
        PageSteps.tap(PageSteps.findText(rows(top), "Demo User"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditProfileFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "Personal data"), 20_000);
        PageSteps.tap(PageSteps.findText(top.getWindow().getDecorView(), "Personal data"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditPersonalDataFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "Demo User"), 20_000);
        ((IaTextInputLayout) top.findViewById(R.id.il_name)).getEditText().setText("Dana Lee");
        // the user opens the birthday picker and cancels it: no birthday is picked
        top.findViewById(R.id.tv_date_of_birth).performClick();
        // The latest dialog is the picker just opened; its negative view cancels it.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_negative).performClick();
        // Saves the form.
        top.findViewById(R.id.btn_register).performClick();
        // Waits for the form to close after saving.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditPersonalDataFragment.class) == null, 20_000);
        // Back from edit profile to the profile.
        top.onBackPressed();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, ProfileFragment.class) != null && PageSteps.shows(rows(a), "Dana Lee"), 20_000);
        // On failure the message is the screen's text.
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(rows(top), "Dana Lee"));

        // the birthday stays unset
        PageSteps.tap(PageSteps.findText(rows(top), "Dana Lee"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditProfileFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "Personal data"), 20_000);
        PageSteps.tap(PageSteps.findText(top.getWindow().getDecorView(), "Personal data"));
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, EditPersonalDataFragment.class) != null
                && PageSteps.shows(a.getWindow().getDecorView(), "Dana Lee"), 20_000);
        // An empty text means no birthday was saved.
        assertEquals("", ((TextView) top.findViewById(R.id.tv_date_of_birth)).getText().toString());
    }

    /** The profile page's rows. */
    public static View rows(Activity activity) {
        // Looks the list up by its id in the profile fragment's view; callers receive it as a
        // plain View.
        return PageSteps.fragment(activity, ProfileFragment.class).getView().findViewById(R.id.recycler);
    }
}
