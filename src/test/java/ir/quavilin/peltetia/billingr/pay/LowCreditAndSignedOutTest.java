package ir.quavilin.peltetia.billingr.pay;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.subjects.SingleSubject;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.peltetia.billing.model.Gateway;
import ir.quavilin.peltetia.billing.model.GatewaysData;
import ir.quavilin.peltetia.billing.model.Product;
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountDialog;
import ir.quavilin.peltetia.billingr.pay.wallet.WalletPayDialog;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel;
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseOperation;
import ir.quavilin.peltetia.billingr.status.StatusOperationDialog;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginFragment;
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
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        top.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> shown(a, LoginFragment.class) != null, 10_000);
        View login = ((Fragment) shown(top, LoginFragment.class)).getView();
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_email)).getEditText().setText("demo@example.org");
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_password)).getEditText().setText("demo-pass");
        login.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> IaUser.getCurrent() != null && shown(a, LoginFragment.class) == null, 10_000);
        top.findViewById(R.id.btn_enter).performClick();
        top = AppRunner.follow(top, StartApp::pageShown, 60_000);

        // The wallet seemed to cover the price when the status was read; the store's credit (none) does not.
        App.Basic app = App.Basic.builder().setPackageName("org.example.weather").setVersionCode(1).setRating(0).build();
        Product product = Product.builder().setTitle("Weather").setDescription(null).setPrice(20000)
                .setRequirePassword(false).setWalletBalance(20000).build();
        Gateway wallet = null;
        for (Gateway g : GatewaysData.getInstance().getGateways()) if (g.getType() == Gateway.Type.WALLET) wallet = g;
        AppPurchaseOperation.Companion.purchase(app, product).onChoseGateway(wallet);
        top = AppRunner.follow(top, a -> shown(a, WalletPayDialog.class) != null, 10_000);
        ((AlertDialog) ((DialogFragment) shown(top, WalletPayDialog.class)).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        top = AppRunner.follow(top, a -> shown(a, ChargeAmountDialog.class) != null, 10_000);
        assertNotNull(shown(top, ChargeAmountDialog.class));

        LogoutOperation.Companion.logout(false, () -> kotlin.Unit.INSTANCE);
        top = AppRunner.follow(top, a -> IaUser.getCurrent() == null, 10_000);
        StatusOperationDialog.Companion.open("buy-weather", new AppPurchaseModel(app, null), SingleSubject.create());
        top = AppRunner.follow(top, a -> shown(a, LoginOptionsDialog.class) != null, 10_000);
        assertNotNull(shown(top, LoginOptionsDialog.class));
    }

    /** The page or dialog of that class now shown. */
    private static Object shown(Activity activity, Class<?> type) {
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!type.isInstance(f)) continue;
            if (f instanceof DialogFragment ? ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    : f.isResumed() && f.getView() != null) return f;
        }
        return null;
    }
}
