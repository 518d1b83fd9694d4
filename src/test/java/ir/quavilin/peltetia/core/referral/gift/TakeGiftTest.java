/*
 * Takes the first gift on the points page twice. The first take shows the store's message as a
 * toast, lowers the points and marks the row taken. The second take is refused in a dialog and
 * leaves the points as they are.
 */
package ir.quavilin.peltetia.core.referral.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.core.referral.PointsPage;
import ir.quavilin.peltetia.universe.PageSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.store.StoreRule;

/** A gift on the points page: taking it reaches the store, the app shows its message, the points drop and the row shows it taken; a second take is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class TakeGiftTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aGiftIsTakenOnceAndThePointsDrop() throws Exception {
        Activity activity = PointsPage.open();
        // tv_title holds the points text, and the same view is read again after each take.
        TextView points = activity.findViewById(R.id.tv_title);
        takeFirstGift(activity);
        // 1500 before and 500 after means the first gift costs 1000 points.
        AppRunner.await(() -> "500 points".contentEquals(points.getText()));
        assertEquals("1 GB of mobile data is yours", ShadowToast.getTextOfLatestToast());
        assertEquals("500 points", points.getText().toString());
        // Waits until the button reads "Taken" and stays that way, because the row shows the
        // store's state only after it reloads.
        AppRunner.settle(() -> "Taken".equals(firstGiftButton(activity)));  // the row, reloaded, shows the store's state

        takeFirstGift(activity);
        AppRunner.await(() -> dialogText().contains("already taken"));
        assertEquals("You have already taken 1 GB of mobile data", dialogText());
        // The refused take leaves the balance unchanged at 500.
        assertEquals("500 points", points.getText().toString());
    }

    /** Taps the first gift's button and confirms. */
    private static void takeFirstGift(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_takeGift).performClick();
        // Waits for the confirmation dialog to be showing, not just created, before its positive
        // button is pressed.
        AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The first gift's button text, once its row is shown. */
    private static String firstGiftButton(Activity activity) {
        GiftItemView row = PageSteps.row(activity.getWindow().getDecorView(), "1 GB of mobile data", GiftItemView.class);
        return row == null ? null : ((TextView) row.findViewById(R.id.btn_takeGift)).getText().toString();
    }

    /** The message of the loading dialog on top. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, so contains() in the wait can be
        // called safely at any time.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_message);
        return message == null ? "" : message.getText().toString();
    }
}
