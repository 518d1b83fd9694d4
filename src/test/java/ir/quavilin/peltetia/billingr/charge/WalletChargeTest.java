package ir.quavilin.peltetia.billingr.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountDialog;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.store.StoreServer;

/**
 * The wallet charge from its target: an amount, the card (MPL) gateway, then the card payment, which the
 * stand-in lets through only after the test's own call; the next charge shows the credit grown by that amount,
 * or, unpaid, the credit as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class WalletChargeTest {
    private StoreServer server;

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void aPaidCardPaymentChargesTheWallet() throws Exception {
        FragmentActivity activity = signedInActivity();
        assertEquals("0", credit(activity));

        server.setCardPaid(10000);
        assertEquals(PaymentInitiator.RESULT_PAID, payByCard(activity));
        runUntil(() -> find(activity, WalletChargeDialog.class) == null, 30_000);
        assertNull(find(activity, WalletChargeDialog.class));
        assertEquals("10000", credit(activity));
    }

    @Test
    public void anUnpaidCardPaymentLeavesTheWallet() throws Exception {
        FragmentActivity activity = signedInActivity();
        assertEquals("0", credit(activity));

        assertEquals(Activity.RESULT_CANCELED, payByCard(activity));
        find(activity, WalletChargeDialog.class).getDialog().cancel();
        runUntil(() -> find(activity, WalletChargeDialog.class) == null, 30_000);
        assertEquals("0", credit(activity));
    }

    /** Picks the card gateway, pays on the card screen it opens, and hands its result back as the user leaves it. */
    private static int payByCard(FragmentActivity activity) throws InterruptedException {
        clickText(dialogView(activity, WalletChargeDialog.class), "Card (MPL)");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, 30_000);
        PaymentInitiator card = Robolectric.buildActivity(PaymentInitiator.class, started[0].intent).setup().get();
        ((EditText) card.findViewById(ir.normebex.mpl.pecpayment.R.id.pec_card_number)).setText("6037991234567890");
        card.findViewById(ir.normebex.mpl.pecpayment.R.id.pec_pay_btn).performClick();
        runUntil(() -> shadowOf(card).getResultCode() == PaymentInitiator.RESULT_PAID, 5_000);
        shadowOf(activity).receiveResult(started[0].intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        return shadowOf(card).getResultCode();
    }

    /** Signs in at the store, runs the program's check (its config, gateways and user), and opens the home page. */
    private FragmentActivity signedInActivity() throws Exception {
        server = StoreServer.start(8765);
        String token = post("token", null, "udk=device-1").replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        post("registerdevice", token, "device_info=test-device");
        post("login", token, "email=demo%40example.org&password=demo-pass");
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                return new Headers.Builder().add("Authorization", token).build();
            }
        }).setGson(AppContext.gson());
        CheckHandler.getInstance().reload();
        runUntil(IaUser::isLoggedIn, 30_000);
        return Robolectric.buildActivity(TargetActivity.class,
                TargetActivity.newIntent(RuntimeEnvironment.getApplication(), AppConfig.mainPage())).setup().get();
    }

    /** Taps a wallet-charge target, takes the amount first offered, and reads the credit the charge dialog shows. */
    private static String credit(FragmentActivity activity) throws InterruptedException {
        IaTargetClickListener.handleTarget(activity, NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.walletCharge).setUrl("NONE").build());
        // the amounts dialog is added at once, as a device's main thread does before the amounts come back
        activity.getSupportFragmentManager().executePendingTransactions();
        BooleanSupplier amountsShown = () -> find(activity, ChargeAmountDialog.class) != null
                && ((ViewGroup) find(activity, ChargeAmountDialog.class).getMaterialDialog().getCustomView()).getChildCount() > 3;
        runUntil(amountsShown, 30_000);
        assertTrue(String.valueOf(activity.getSupportFragmentManager().getFragments()), amountsShown.getAsBoolean());
        find(activity, ChargeAmountDialog.class).getMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        runUntil(() -> dialogView(activity, WalletChargeDialog.class) != null, 30_000);
        TextView credit = dialogView(activity, WalletChargeDialog.class).findViewById(R.id.tv_creditAmount);
        return credit.getText().toString().replaceAll("\\D", "");
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment fragment = find(activity, type);
        Dialog dialog = fragment == null ? null : fragment.getDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Taps the nearest clickable view that holds the text, as the user does. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String post(String path, String token, String form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            body.addEncoded(kv[0], kv[1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
