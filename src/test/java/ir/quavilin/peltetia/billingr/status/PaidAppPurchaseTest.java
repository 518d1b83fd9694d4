/*
 * Drives the store app end to end under Robolectric against the store server from StoreRule,
 * buying the paid Weather app by USSD, wallet and mobile operator, and from its detail page. Every
 * test starts from the search results that findTheApp leaves on screen. The field top always holds
 * the activity in front, because AppRunner.follow may return a new one after each navigation.
 * menuItem and downloadNow reach the product dialog through the row's menu, and started waits for
 * an outgoing intent with a given action and then takes it. Each step waits on a condition before
 * the next one acts, so the order of calls matters.
 */
package ir.quavilin.peltetia.billingr.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billingr.charge.WalletChargeTest;
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountDialog;
import ir.quavilin.peltetia.billingr.pay.PendingPaymentDialog;
import ir.quavilin.peltetia.billingr.pay.operator.OTPDialog;
import ir.quavilin.peltetia.billingr.pay.operator.SelectPhoneNumberDialog;
import ir.quavilin.peltetia.billingr.pay.wallet.WalletPayDialog;
import ir.quavilin.peltetia.billingr.purchase.ProductInfoDialog;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.global.app.app.AppView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.store.StoreRule;

/**
 * A paid app's button on its detail page shows the price and opens the purchase. A paid app bought by the user from
 * its search row's "Download now": the status and product dialogs offer the gateways;
 * paid by USSD but unpaid at the store, the buy is refused; once the test's own call sets it paid, "Download now"
 * finds it owned and the download ends in the installer. A wallet charge made for the purchase pays it from the
 * wallet; the operator asks for the code it sent and refuses an unpaid payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class PaidAppPurchaseTest {
    /**
     * setPaid marks this package, so it must be the package of the row titled TITLE for the later
     * "Download now" to find the app owned.
     */
    private static final String PAID_APP = "org.example.weather";
    private static final String TITLE = "Weather";
    /** the stand-in's price of PAID_APP */
    private static final int PRICE = 15000;
    /**
     * Gives each test its own store server; store.server() marks payments as paid and hands out
     * the operator's verification code.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    /**
     * Reassigned from every AppRunner.follow, because a step can bring a different activity to the
     * front; the instance helpers read it.
     */
    private Activity top;

    @Before
    public void findTheApp() throws Exception {
        // Granted before the app starts, so the downloads that end in the installer are not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.downloadPermissions);
        top = PageSteps.logIn(PageSteps.start());
        EditText search = PageSteps.openSearch(top);
        search.setText("weather");
        // The search key of the keyboard is what submits the query; setText alone only fills the
        // field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits up to 30 s until the Weather row is bound in the results, since they arrive
        // asynchronously.
        top = AppRunner.follow(top, a -> row(a) != null, 30_000);
    }

    @Test
    public void aPaidAppIsRefusedUnpaidThenDownloadedOncePaid() throws Exception {
        View product = downloadNow();
        // Each assertion carries the gateway's name as its message, so a failure names the gateway
        // that is missing.
        for (String gateway : new String[]{"Bank card", "Card (MPL)", "USSD", "Mobile operator"}) {
            assertTrue(gateway, PageSteps.shows(product, gateway));
        }
        PageSteps.click(PageSteps.findText(product, "USSD"));
        // the gateway's buy code (*733*1*%1$s*%3$s#) for the price and a 0, and the user's id
        assertEquals("tel:*733*1*" + PRICE + "0*u1#", started(Intent.ACTION_CALL).getDataString());
        // After the call the app asks whether the payment went through; the positive button says
        // it did, but the server has no payment recorded.
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, PendingPaymentDialog.class) != null, 10_000);
        ((AlertDialog) PageSteps.dialog(top, PendingPaymentDialog.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The product dialog closing is the refusal; the assertion fails if it is still open after
        // 10 s.
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ProductInfoDialog.class) == null, 10_000);
        assertNull(PageSteps.dialog(top, ProductInfoDialog.class));
        // refused: the app is still to be bought
        downloadNow();
        // Cancelled so that the row's menu can be opened again in the next step.
        PageSteps.dialog(top, ProductInfoDialog.class).getDialog().cancel();

        // Only after this call does the server count the app as paid, so "Download now" goes
        // straight to the download with no product dialog.
        store.server().setPaid(PAID_APP);
        menuItem(top.getString(R.string.am_download_now));
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started(Intent.ACTION_INSTALL_PACKAGE).getAction());
    }

    @Test
    public void thePaidAppsButtonOnItsDetailPageShowsThePriceAndOpensThePurchase() throws Exception {
        // Opens the detail page by tapping the Weather row, after scrolling the results list until
        // the row is in view.
        PageSteps.tap(PageSteps.scrollTo(PageSteps.find(PageSteps.searchResults(top), RecyclerView.class), TITLE));
        // Waits for the presenter's detail as well as the fragment, because the page's list, and
        // with it the price button, is filled from that detail.
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null
                && PageSteps.fragment(a, DetailView.class).getPresenter().getDetail() != null, 30_000);

        RecyclerView page = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        // For PRICE 15000 the button reads "15000 IRR"; the list may still be filling, so the test
        // scrolls until the text appears.
        AppRunner.await(() -> PageSteps.scrollTo(page, PRICE + " IRR") != null);  // the price, on the app's button
        PageSteps.click(PageSteps.findText(page, PRICE + " IRR"));

        // the status finds it not owned: the product dialog names the app and lists the store's gateways
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ProductInfoDialog.class) != null, 30_000);
        View dialog = PageSteps.dialog(top, ProductInfoDialog.class).getDialog().getWindow().getDecorView();
        for (String text : new String[]{TITLE, "Pay from your credit", "Bank card", "Card (MPL)"}) {
            assertTrue(text, PageSteps.shows(dialog, text));
        }
    }

    @Test
    public void aWalletChargeMadeForThePurchasePaysIt() throws Exception {
        // The wallet option's label carries the balance, here 0 followed by the app's toman
        // string; with nothing in the wallet, tapping it opens the charge-amount dialog.
        PageSteps.click(PageSteps.findText(downloadNow(), "Wallet (0 " + top.getString(R.string.toman) + ")"));
        // Waits for the "20000 Toman" option as well as the dialog, because the amounts are filled
        // in after the dialog opens.
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ChargeAmountDialog.class) != null
                && PageSteps.findText(PageSteps.dialog(a, ChargeAmountDialog.class).getMaterialDialog().getCustomView(), "20000 Toman") != null, 30_000);
        ChargeAmountDialog amounts = PageSteps.dialog(top, ChargeAmountDialog.class);
        PageSteps.click(PageSteps.findText(amounts.getMaterialDialog().getCustomView(), "20000 Toman"));
        // Confirms the chosen amount, which leads to the card payment screen that
        // WalletChargeTest.dialogView finds.
        amounts.getMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        top = AppRunner.follow(top, a -> WalletChargeTest.dialogView((FragmentActivity) a) != null, 30_000);

        // Set before payByCard, so that the card payment of 20000 is already recorded as paid when
        // the app checks it.
        store.server().setCardPaid(20000);
        WalletChargeTest.payByCard((FragmentActivity) top);
        // the card screen the test itself ran (payByCard) leaves the queue of started activities
        assertEquals(PaymentInitiator.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, WalletPayDialog.class) != null, 30_000);
        // The wallet now holds the charge, so the app offers to pay the purchase from it;
        // confirming leads to the installer.
        assertNotNull(PageSteps.dialog(top, WalletPayDialog.class));
        ((AlertDialog) PageSteps.dialog(top, WalletPayDialog.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started(Intent.ACTION_INSTALL_PACKAGE).getAction());
    }

    @Test
    public void theOperatorAsksForTheCodeItSentAndRefusesAnUnpaidPayment() throws Exception {
        // Read-SMS permission is granted ahead of the operator flow, so it is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.readSmsPermissions);
        PageSteps.click(PageSteps.findText(downloadNow(), "Mobile operator"));
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, SelectPhoneNumberDialog.class) != null, 10_000);
        // vg_positive confirms the phone number shown in the selection dialog.
        PageSteps.dialog(top, SelectPhoneNumberDialog.class).getDialog().findViewById(R.id.vg_positive).performClick();
        top = AppRunner.follow(top, a -> codeInput(a) != null, 30_000);
        assertNotNull(codeInput(top));

        // The server hands out the code it issued for this number, so the entry matches and the
        // refusal comes from the unpaid payment, not from a wrong code.
        codeInput(top).getEditText().setText(store.server().verificationCode("09120000000"));  // the demo user's number
        otp(top).getView().findViewById(R.id.btn_sendVerificationCode).performClick();
        String refused = "not paid: no payment is taken here";
        // the operator's answer comes in a plain dialog over the page
        AppRunner.runUntil(() -> messageShows(refused), 30_000);
        // The OTP dialog is also gone once the refusal is shown.
        assertTrue(messageShows(refused));
        assertNull(otp(top));
    }

    /** The Weather row of the search results, once shown. */
    private static AppView row(Activity activity) {
        // Null until the row is bound, which lets findTheApp and menuItem use it as a wait
        // condition.
        return PageSteps.row(PageSteps.searchResults(activity), TITLE, AppView.class);
    }

    /** The row's menu, then "Download now"; returns the product dialog's window once it lists the gateways. */
    private View downloadNow() throws InterruptedException {
        menuItem(top.getString(R.string.am_download_now));
        // Also waits for "USSD", because the gateways are listed after the dialog itself appears;
        // the dialog alone is not enough for the callers.
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ProductInfoDialog.class) != null
                && PageSteps.shows(PageSteps.dialog(a, ProductInfoDialog.class).getDialog().getWindow().getDecorView(), "USSD"), 30_000);
        // On failure the message dumps the screen text, showing where the flow stopped.
        assertNotNull(AppRunner.screenText(top).toString(), PageSteps.dialog(top, ProductInfoDialog.class));
        return PageSteps.dialog(top, ProductInfoDialog.class).getDialog().getWindow().getDecorView();
    }

    /** Opens the row's menu and taps its item with this title. */
    private void menuItem(String title) throws InterruptedException {
        row(top).findViewById(R.id.v_menu).performClick();
        // A one-element array lets the lambda store the popup it finds for use after the wait.
        PopupWindow[] popup = new PopupWindow[1];
        AppRunner.runUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && PageSteps.findText(popup[0].getContentView(), title) != null, 10_000);
        ListView items = PageSteps.find(popup[0].getContentView(), ListView.class);
        View item = PageSteps.findText(items, title);
        while (item.getParent() != items) item = (View) item.getParent();
        int position = items.getPositionForView(item);
        // performItemClick goes through the list's item listener as a real tap would; clicking the
        // text view would not reach that listener.
        items.performItemClick(item, position, items.getItemIdAtPosition(position));
    }

    /** The next activity the program starts with this action, once it does (the dialler, the installer: other apps). */
    private static Intent started(String action) throws InterruptedException {
        Intent[] next = new Intent[1];
        // peek leaves the intent queued; if a different intent is first in the queue the condition
        // never holds and the wait runs to 60 s.
        AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && action.equals(next[0].getAction()), 60_000);
        assertTrue(action, next[0] != null && action.equals(next[0].getAction()));
        // Removes the intent, so the next call to started sees the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean messageShows(String text) {
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog message = ShadowDialog.getLatestDialog();
        return message != null && message.isShowing() && PageSteps.shows(message.getWindow().getDecorView(), text);
    }

    private static OTPDialog otp(Activity activity) {
        return PageSteps.dialog(activity, OTPDialog.class);
    }

    /** The operator's code input, once the code is asked for. */
    private static IaTextInputLayout codeInput(Activity activity) {
        // The view can exist while the code step is still hidden, so it counts only once isShown
        // is true; otherwise the result is null.
        View code = otp(activity) == null ? null : otp(activity).getView().findViewById(R.id.il_verificationCode);
        return code != null && code.isShown() ? (IaTextInputLayout) code : null;
    }
}
