/*
 * Logs in, adds a number at the store, and opens the verify page for it. It then broadcasts an SMS
 * carrying the store's code and checks that the page fills in the code and sends it. The
 * permissions are granted before the broadcast, and the verify page must be on screen before the
 * SMS arrives, since the code is checked in that page's input. deliverPdu builds the raw PDU the
 * broadcast carries.
 */
package ir.quavilin.peltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;

import com.peltetia.lib.smartutils.AppStorage;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyMeta;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stub.store.StoreRule;
import stub.store.StoreServer;

/**
 * The verification SMS, delivered as the host does to the receiver the manifest registers, fills the code into the
 * verify page of a number being added, which sends it: the store then has the user's new number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class MASmsReceiverTest {
    private static final String PHONE = "09127654321";
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theSmsCodeLandsOnTheVerifyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = PageSteps.logIn(PageSteps.start());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS);
        // the number page's request ("code sent"), then the verify page it opens
        String token = AccessTokenRequest.getToken();
        // The token in the number/add reply becomes the verify key; if the reply holds no token
        // field, the regex does not match and the whole reply is kept.
        String key = PageSteps.post(store.server(), "number/add", token, "n=" + PHONE).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // Committed as the user's number before the page opens; it is the same number the store's
        // code was issued for.
        AppStorage.getEditor(app).putString("USER_MOBILE_NUMBER", PHONE).commit();
        VerifyMeta meta = (VerifyMeta) VerifyMeta.newBuilder().setAtom(UniverseAtoms.objectAtom103)
                .setUrl(AppConfig.getVerifyNumberApi().url).setTitle("Verify").setMessage("code sent").setKey(key).setExpireTime(120).build();
        home.startActivity(TargetActivity.newIntent(app, meta));
        // Follows the activities started from home for up to 30 s, until one shows the code input.
        Activity activity = AppRunner.follow(home, a -> a.findViewById(R.id.il_verificationCode) != null, 30_000);

        String code = store.server().verificationCode(PHONE);
        // The pdus extra holds one PDU per message part, here a single one; format 3gpp marks it
        // as a GSM PDU.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu(StoreServer.SMS_SENDER, "Your code is " + code)})
                .putExtra("format", "3gpp");
        app.sendBroadcast(sms);

        IaTextInputLayout input = activity.findViewById(R.id.il_verificationCode);
        AppRunner.await(() -> code.contentEquals(input.getEditText().getText()));
        assertEquals(code, input.getEditText().getText().toString());
        // The store's code for the number becoming null is taken as the sign that the page sent
        // it; the user reply must then list the number.
        AppRunner.await(() -> store.server().verificationCode(PHONE) == null);
        assertTrue(PageSteps.post(store.server(), "user", token, "a=1").contains(PHONE));
    }

    /** A GSM SMS-DELIVER PDU from {@code from} with a UCS-2 body, as the radio hands it to the system. */
    private static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);     // no service centre address
        pdu.write(0x04);  // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);  // national number
        // Digits are packed in pairs with the second digit in the high nibble, so a sender
        // starting 0912 gives 0x90 then 0x21. An odd count fills the last high nibble with 0xF, so
        // a final 1 becomes 0xF1. Only decimal digits map correctly here.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0);     // protocol
        pdu.write(0x08);  // UCS-2
        pdu.write(new byte[]{0x62, 0x21, 0x41, 0x21, 0x00, 0x00, 0x00}, 0, 7);  // time stamp
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the user data length is in bytes: a 17-character body gives 34.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
