/*
 * Logs in, opens "Redeem a code" from the drawer and enters the same gift code twice through
 * redeem. It expects a credit dialog the first time and a refusal on the page the second time.
 */
package ir.quavilin.peltetia.universe.redeem;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** The drawer's redeem page: a gift code is credited once, and the same code is refused the second time. */
@RunWith(RobolectricTestRunner.class)
public class RedeemPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void codeIsCreditedOnceThenRefused() throws Exception {
        Activity top = PageSteps.openFromDrawer(PageSteps.logIn(PageSteps.start()), "Redeem a code",
                a -> PageSteps.fragment(a, RedeemFragment.class) != null);
        // The expected dialog text is the resource formatted with the amount "1000".
        String credited = top.getString(R.string.redeem_ok_message, "1000");
        redeem(top, "GIFT-1000");
        AppRunner.follow(top, a -> PageSteps.dialogShows(a, credited), 20_000);
        assertTrue(PageSteps.dialogShows(top, credited));
        // Dismissed so that the second wait reads the page itself.
        PageSteps.dialog(top).dismiss();

        redeem(top, "GIFT-1000");
        String used = top.getString(R.string.redeem_code_already_used);
        // The refusal is looked for anywhere in the activity's window, not only in a dialog.
        AppRunner.follow(top, a -> PageSteps.shows(a.getWindow().getDecorView(), used), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(top.getWindow().getDecorView(), used));
    }

    private static void redeem(Activity page, String code) {
        // The fields are found inside the RedeemFragment's own view; the code is then typed and
        // the button clicked.
        View content = PageSteps.fragment(page, RedeemFragment.class).getView();
        ((IaTextInputLayout) content.findViewById(R.id.il_giftCardCode)).getEditText().setText(code);
        content.findViewById(R.id.btn_redeem).performClick();
    }
}
