/*
 * Charges the wallet through the card gateway and compares the credit shown in the charge dialog
 * before and after. credit fires a wallet-charge target, accepts the first amount offered and
 * reads the digits of tv_creditAmount. payByCard picks "Card (MPL)", builds the PaymentInitiator
 * that was started for a result, types a card number and presses pay. It then passes the card
 * screen's result back to the activity that started it. setCardPaid is called before payByCard in
 * the paid case; without it the result is RESULT_CANCELED and the credit stays "0".
 */
package ir.quavilin.peltetia.billingr.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountDialog;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import stub.store.StoreRule;

/**
 * The wallet charge from its target: an amount, the card (MPL) gateway, then the card payment, which the
 * stand-in lets through only after the test's own call; the next charge shows the credit grown by that amount,
 * or, unpaid, the credit as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class WalletChargeTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aPaidCardPaymentChargesTheWallet() throws Exception {
        FragmentActivity activity = (FragmentActivity) PageSteps.logIn(PageSteps.start());
        assertEquals("0", credit(activity));

        // The paid amount and the later credit go together: after paying 10000 the credit read is
        // "10000".
        store.server().setCardPaid(10000);
        assertEquals(PaymentInitiator.RESULT_PAID, payByCard(activity));
        // After a paid result the charge dialog goes away without a touch, and this wait checks
        // that.
        AppRunner.runUntil(() -> PageSteps.dialog(activity, WalletChargeDialog.class) == null, 30_000);
        assertNull(PageSteps.dialog(activity, WalletChargeDialog.class));
        assertEquals("10000", credit(activity));
    }

    @Test
    public void anUnpaidCardPaymentLeavesTheWallet() throws Exception {
        FragmentActivity activity = (FragmentActivity) PageSteps.logIn(PageSteps.start());
        assertEquals("0", credit(activity));

        assertEquals(Activity.RESULT_CANCELED, payByCard(activity));
        // The unpaid charge dialog is cancelled by hand before the credit is read again.
        PageSteps.dialog(activity, WalletChargeDialog.class).getDialog().cancel();
        AppRunner.runUntil(() -> PageSteps.dialog(activity, WalletChargeDialog.class) == null, 30_000);
        assertEquals("0", credit(activity));
    }

    /** Picks the card gateway, pays on the card screen it opens, and hands its result back as the user leaves it. */
    public static int payByCard(FragmentActivity activity) throws InterruptedException {
        PageSteps.click(PageSteps.findText(dialogView(activity), "Card (MPL)"));
        // A one-element array, because the lambda below cannot assign a local variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // the latest start once it is the card screen (the pages before it may have been started for a result too)
        AppRunner.runUntil(() -> (started[0] = shadowOf(activity).peekNextStartedActivityForResult()) != null
                && PaymentInitiator.class.getName().equals(started[0].intent.getComponent().getClassName()), 30_000);
        // Built from the started intent, so its extras reach the card screen; setup takes it
        // through create, start and resume.
        PaymentInitiator card = Robolectric.buildActivity(PaymentInitiator.class, started[0].intent).setup().get();
        ((EditText) card.findViewById(ir.normebex.mpl.pecpayment.R.id.pec_card_number)).setText("6037991234567890");
        card.findViewById(ir.normebex.mpl.pecpayment.R.id.pec_pay_btn).performClick();
        // In the unpaid case this wait just runs out, and the code stays whatever the card screen
        // set, for example RESULT_CANCELED.
        AppRunner.runUntil(() -> shadowOf(card).getResultCode() == PaymentInitiator.RESULT_PAID, 5_000);
        // receiveResult hands the result to the starting activity as if the card screen had
        // finished, with the original request intent.
        shadowOf(activity).receiveResult(started[0].intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        return shadowOf(card).getResultCode();
    }

    /** Taps a wallet-charge target, takes the amount first offered, and reads the credit the charge dialog shows. */
    private static String credit(FragmentActivity activity) throws InterruptedException {
        IaTargetClickListener.handleTarget(activity, NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.walletCharge).setUrl("NONE").build());
        // the amounts dialog is added at once, as a device's main thread does before the amounts come back
        activity.getSupportFragmentManager().executePendingTransactions();
        // More than 3 children in the custom view is taken to mean the amounts have come back; it
        // is asserted after the wait, since runUntil only waits.
        BooleanSupplier amountsShown = () -> PageSteps.dialog(activity, ChargeAmountDialog.class) != null
                && ((ViewGroup) PageSteps.dialog(activity, ChargeAmountDialog.class).getMaterialDialog().getCustomView()).getChildCount() > 3;
        AppRunner.runUntil(amountsShown, 30_000);
        assertTrue(String.valueOf(activity.getSupportFragmentManager().getFragments()), amountsShown.getAsBoolean());
        PageSteps.dialog(activity, ChargeAmountDialog.class).getMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppRunner.runUntil(() -> dialogView(activity) != null, 30_000);
        TextView credit = dialogView(activity).findViewById(R.id.tv_creditAmount);
        // Every non-digit is dropped, so separators and words around the number do not count:
        // "10,000" gives "10000".
        return credit.getText().toString().replaceAll("\\D", "");
    }

    /** The wallet charge dialog's window, once it shows. */
    public static View dialogView(FragmentActivity activity) {
        WalletChargeDialog charge = PageSteps.dialog(activity, WalletChargeDialog.class);
        // Null while no charge dialog exists, which the waits above rely on.
        return charge == null ? null : charge.getDialog().getWindow().getDecorView();
    }
}
