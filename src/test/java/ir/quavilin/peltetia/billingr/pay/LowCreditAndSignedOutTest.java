/*
 * Drives two payment paths after one signed-in start. First it builds an app and a product whose
 * wallet balance equals the price and picks the wallet gateway from GatewaysData. After the wallet
 * pay dialog's positive button, a charge amount dialog must open. Then it logs out, waits until
 * IaUser.getCurrent is null and opens a status dialog for a buy, expecting the log-in options.
 */
package ir.quavilin.peltetia.billingr.pay;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.subjects.SingleSubject;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.billing.model.Gateway;
import ir.quavilin.peltetia.billing.model.GatewaysData;
import ir.quavilin.peltetia.billing.model.Product;
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountDialog;
import ir.quavilin.peltetia.billingr.pay.wallet.WalletPayDialog;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseOperation;
import ir.quavilin.peltetia.billingr.status.StatusOperationDialog;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginOptionsDialog;
import ir.quavilin.peltetia.universe.user.setpassword.LogoutOperation;
import stub.store.StoreRule;

/**
 * Buying from a wallet the store finds short (458) opens the wallet charge; once signed out, a buy's
 * status answered 440 opens the log-in options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class LowCreditAndSignedOutTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void lowCreditOpensTheWalletChargeAndSignedOutOpensTheLogInOptions() throws Exception {
        Activity top = PageSteps.logIn(PageSteps.start());

        // The wallet seemed to cover the price when the status was read; the store's credit (none) does not.
        App.Basic app = App.Basic.builder().setPackageName("org.example.weather").setVersionCode(1).setRating(0).build();
        // Price and wallet balance are both 20000, so the purchase goes on to the wallet pay
        // dialog instead of asking for a charge first.
        Product product = Product.builder().setTitle("Weather").setDescription(null).setPrice(20000)
                .setRequirePassword(false).setWalletBalance(20000).build();
        Gateway wallet = null;
        // The last gateway of type WALLET is kept; if there is none, null is passed to
        // onChoseGateway.
        for (Gateway g : GatewaysData.getInstance().getGateways()) if (g.getType() == Gateway.Type.WALLET) wallet = g;
        AppPurchaseOperation.Companion.purchase(app, product).onChoseGateway(wallet);
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, WalletPayDialog.class) != null, 10_000);
        ((AlertDialog) PageSteps.dialog(top, WalletPayDialog.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, ChargeAmountDialog.class) != null, 10_000);
        assertNotNull(PageSteps.dialog(top, ChargeAmountDialog.class));

        // false and a callback that returns Unit.INSTANCE, as a Kotlin function type needs when
        // called from Java.
        LogoutOperation.Companion.logout(false, () -> kotlin.Unit.INSTANCE);
        top = AppRunner.follow(top, a -> IaUser.getCurrent() == null, 10_000);
        // A new SingleSubject is passed, and nothing waits on it; only the dialog that opens is
        // checked.
        StatusOperationDialog.Companion.open("buy-weather", new AppPurchaseModel(app, null), SingleSubject.create());
        top = AppRunner.follow(top, a -> PageSteps.dialog(a, LoginOptionsDialog.class) != null, 10_000);
        assertNotNull(PageSteps.dialog(top, LoginOptionsDialog.class));
    }
}
