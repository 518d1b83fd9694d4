/*
 * Drives the card payment screen against the store that StoreRule runs. It gets a device token,
 * logs in, asks for an order of 20000, and opens PaymentInitiator with the order's token and id as
 * extras. The first pay must end cancelled. Once the server is told the card paid 20000, the
 * second pay must end paid, show two response rows and leave 20000 in the user reply.
 */
package ir.normebex.mpl.pecpayment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import ir.normebex.mpl.pecpayment.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.store.StoreRule;

/**
 * The MPL card payment of a wallet charge: the store gives the order's token, the card library
 * sends the card with it, and the stand-in lets it through only once the test set the amount paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentInitiatorTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void cardPaymentIsRefusedUntilPaidThenChargesTheWallet() throws Exception {
        // The device token is the a field of the token reply; every later post carries it.
        String token = field(PageSteps.post(store.server(), "token?udk=test-device", null, ""), "a");
        PageSteps.post(store.server(), "login", token, "email=demo%40example.org&password=demo-pass");
        // The order reply holds t, the payment token, and o, the order id, which is parsed to a
        // long for the OrderID extra.
        String order = PageSteps.post(store.server(), "mpl-token", token, "amount=20000&mobile=09120000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInitiator.class)
                .putExtra("Token", field(order, "t"))
                .putExtra("OrderID", Long.parseLong(field(order, "o")));
        Activity screen = Robolectric.buildActivity(PaymentInitiator.class, intent).setup().get();

        pay(screen);
        // The condition never holds, so this runs the full 2000 ms, giving the refused attempt
        // time to finish before its result code is read.
        AppRunner.runUntil(() -> false, 2000);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        store.server().setCardPaid(20000);
        pay(screen);
        // Waits at most 10000 ms and stops as soon as the result code is RESULT_PAID.
        AppRunner.runUntil(() -> shadowOf(screen).getResultCode() == PaymentInitiator.RESULT_PAID, 10000);
        assertEquals(PaymentInitiator.RESULT_PAID, shadowOf(screen).getResultCode());
        assertEquals(2, ((ListView) screen.findViewById(R.id.pec_response_list)).getAdapter().getCount());
        assertTrue(PageSteps.post(store.server(), "user", token, "").contains("20000"));
    }

    private static void pay(Activity screen) {
        ((EditText) screen.findViewById(R.id.pec_card_number)).setText("6037991234567890");
        screen.findViewById(R.id.pec_pay_btn).performClick();
    }

    /**
     * Reads a value from flat JSON by regex, quoted or not: in {"t":"ab1","o":42}, t gives ab1 and
     * o gives 42. The capture stops at a quote, comma or closing brace, and the whole reply
     * becomes the failure message when the field is absent.
     */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }
}
