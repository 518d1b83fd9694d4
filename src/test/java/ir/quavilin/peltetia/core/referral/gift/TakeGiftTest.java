package ir.quavilin.peltetia.core.referral.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.core.referral.PointsPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.store.StoreServer;

/** A gift on the points page: taking it reaches the store, the app shows its message and the points drop; a second take is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class TakeGiftTest {
    private StoreServer server;

    @Before
    public void signIn() throws Exception {
        server = StoreServer.start(8765);
        PointsPage.signIn(server);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void aGiftIsTakenOnceAndThePointsDrop() throws Exception {
        Activity activity = PointsPage.open(server);
        TextView points = activity.findViewById(R.id.tv_title);
        takeFirstGift(activity);
        PointsPage.runUntil(() -> "500 points".contentEquals(points.getText()));
        assertEquals("1 GB of mobile data is yours", ShadowToast.getTextOfLatestToast());
        assertEquals("500 points", points.getText().toString());

        takeFirstGift(activity);
        PointsPage.runUntil(() -> dialogText().contains("already taken"));
        assertEquals("You have already taken 1 GB of mobile data", dialogText());
        assertEquals("500 points", points.getText().toString());
    }

    /** Taps the first gift's button and confirms. */
    private static void takeFirstGift(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_takeGift).performClick();
        PointsPage.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The message of the loading dialog on top. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_message);
        return message == null ? "" : message.getText().toString();
    }
}
