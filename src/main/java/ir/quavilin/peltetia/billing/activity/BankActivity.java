/*
 * Shows a bank payment page for a given price in a web view, and posts a cancel for the billing
 * session when destroyed while finishOnDestroy is set. The session is looked up in SessionRegistry
 * by the subscriber extra.
 */
package ir.quavilin.peltetia.billing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.quavilin.peltetia.billing.IdRes;
import ir.quavilin.peltetia.billing.LayoutRes;
import ir.quavilin.peltetia.billing.view.BankPage;
import ir.quavilin.peltetia.core.util.SessionRegistry;

public class BankActivity extends Activity {

    String subscriber;
    a.a.a.c billingSession;
    int price;
    boolean finishOnDestroy = true;

    public static void start(Context context, String subscriber, int price_) {
        Intent intent = new Intent(context, BankActivity.class);
        // NEW_TASK lets start() be called from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("subscriber", subscriber);
        intent.putExtra("price", price_);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.billing_bank);
        price = getIntent().getIntExtra("price", 0);
        subscriber = getIntent().getStringExtra("subscriber");
        billingSession = SessionRegistry.get(subscriber);
        BankPage bankPage = new BankPage(findViewById(IdRes.vg_bank));
        // Scripts on the page can reach the ClickHandler through the JavaScript object named
        // "android".
        bankPage.getWebView().addJavascriptInterface(new ClickHandler(this), "android");
        bankPage.load(price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finishOnDestroy starts true, so leaving this screen posts a cancel unless the flag was
        // cleared first.
        if (finishOnDestroy) {
            BankEvents.postCancel(billingSession, subscriber);
        }
    }
}
