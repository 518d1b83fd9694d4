/*
 * Receives incoming SMS broadcasts, rebuilds the message text from its PDUs, and passes that text
 * to every registered listener once for each configured filter whose sender matches. Listeners are
 * kept in a static map keyed by id, so addListener and removeListener apply to every receiver
 * instance. Filters are fetched from BaseSettings on each broadcast, and a null array means
 * nothing is delivered.
 */
package ir.quavilin.peltetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import ir.quavilin.peltetia.base.BaseSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class IASmsReceiver extends BroadcastReceiver {

    static HashMap<String, SmsListener> listeners = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("IASmsReceiver", "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        // Get The SMS message received
        if (intent.getAction() != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            // A long SMS arrives split across several PDUs, so the body concatenates every part in
            // PDU order while msg_from keeps the address of the last non-null part.
            String msg_from = "";
            String msgBody = "";
            if (bundle != null) {
                // A PDU is a "protocol data unit", which is the industry format for an SMS message.
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus == null) {
                    return;
                }

                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage sms = createSmsMessage(pdus[i], bundle);
                    if (sms != null) {
                        msg_from = sms.getDisplayOriginatingAddress();
                        msgBody += sms.getDisplayMessageBody();
                    }
                }
                Log.d("IASmsReceiver", "onReceive: message length=" + msgBody.length());
                // Matching runs per filter, so if two filters both match the sender, each listener
                // is called twice with the same text and a different filter.
                SmsFilter[] filters = BaseSettings.getSmsFilters();

                if (filters == null) {
                    return;
                }
                for (int i = 0; i < filters.length; i++) {
                    if (matchesSender(msg_from, filters[i])) {
                        notifyListeners(msgBody, filters[i]);
                    }
                }

            }
        }
    }

    private void notifyListeners(String message, SmsFilter filter) {
        // Iterating over a copy lets a listener call removeListener or addListener from inside its
        // callback without breaking the loop over the HashMap.
        for (SmsListener listener : new ArrayList<>(listeners.values())) {
            listener.onSmsReceived(message, filter);
        }
    }

    /**
     * Matches when the sender ends with the filter's sender and their lengths differ by at most 4;
     * e.g. sender "+989121234567" (13 chars) with filter "9121234567" (10) differs by 3 and
     * matches, but filter "1234567" (7) differs by 6 and does not. A filter with a null sender
     * never matches.
     */
    public static boolean matchesSender(String sender, SmsFilter filter) {
        String fSender = filter.sender;
        return
                fSender != null &&
                        Math.abs(sender.length() - fSender.length()) < 5&&
                        sender.endsWith(fSender);
    }

    private SmsMessage createSmsMessage(Object object, Bundle bundle) {
        SmsMessage message;

        // From API 23 the PDU is decoded using the bundle's "format" extra (3gpp or 3gpp2); older
        // versions fall back to the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String format = bundle.getString("format");
            message = SmsMessage.createFromPdu((byte[]) object, format);
        } else {
            message = SmsMessage.createFromPdu((byte[]) object);
        }

        return message;
    }

    public static void addListener(String id, SmsListener listener) {
        listeners.put(id, listener);
    }

    public static void removeListener(String id) {
        listeners.remove(id);
    }
}
