/*
 * Receives incoming SMS broadcasts, joins the message parts into one text, and passes that text to
 * every registered listener once for each configured SmsInfo entry whose number matches the
 * sender. Listeners live in a static map keyed by string, so they are shared by all receiver
 * instances and registered or removed through the static methods. matchesSender is public and
 * static, so it can also be used without a broadcast.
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

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.base.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class MASmsReceiver extends BroadcastReceiver {

    /**
     * Putting a listener under a key already in use replaces the earlier listener.
     */
    static HashMap<String, SmsListener> listeners = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MASmsReceiver", "onReceive() called with: getInstance = [" + context + "], intent = [" + intent + "]");

        if (intent.getAction() != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus != null) {
                    SmsMessage messages = null;
                    String senderInfo = "";
                    String sms = "";
                    // Bodies of a multi-part message are joined in PDU order, while the sender
                    // comes from the last part that parsed; if none parse, both stay empty
                    // strings.
                    for (Object pdu : pdus) {

                        messages = toSmsMessage(pdu, bundle);
                        if (messages != null) {
                            senderInfo = messages.getDisplayOriginatingAddress();
                            sms += messages.getDisplayMessageBody();
                        }
                    }
                    Log.d("MASmsReceiver", "onReceive: message length=" + sms.length());

                    // Each matching config entry triggers a separate round of notifications, so a
                    // sender that matches two entries reaches every listener twice, each time with
                    // a different SmsInfo.
                    SmsInfo[] smsinfo = AppConfig.getSmsInfos();
                    if (smsinfo != null) {
                        for (int i = 0; i < smsinfo.length; i++) {
                            if (matchesSender(senderInfo, smsinfo[i]))
                                notifyListeners(sms, smsinfo[i]);
                        }
                    }


                }
            }
        }
    }

    private void notifyListeners(String sms, SmsInfo smsInfo) {
        // Calls every registered listener; iterating over a snapshot lets a listener remove itself
        // during the callback.
        for (SmsListener listener : new ArrayList<>(listeners.values())) {
            listener.onMessage(sms, smsInfo);
        }
    }

    /**
     * A match needs a non-null number, a length difference under five, and received ending with
     * number: a 13-character sender whose last 10 characters equal a 10-character number matches
     * (difference 3), but a 6-character number never matches that sender (difference 7).
     */
    public static boolean matchesSender(String received, SmsInfo info) {
        String number = info.number;
        return (number != null &&
                Math.abs(received.length() - number.length()) < 5 &&
                received.endsWith(number));
    }

    /**
     * From API 23 the PDU is parsed with the "format" extra from the same broadcast; older
     * versions use the overload that takes no format.
     */
    private SmsMessage toSmsMessage(Object pdu, Bundle bundle) {
        SmsMessage message;
        if (Build.VERSION.SDK_INT >= 23) {
            String format = bundle.getString("format");
            message = SmsMessage.createFromPdu((byte[]) pdu, format);
        } else
            message = SmsMessage.createFromPdu((byte[]) pdu);
        return message;
    }

    public static void addListener(String key, SmsListener smsListener) {
        listeners.put(key, smsListener);
    }

    public static void removeListener(String key) {
        listeners.remove(key);

    }

    /**
     * Gson fills these fields from the single-letter JSON keys given in the annotations, so
     * renaming a field does not change the JSON it reads.
     */
    public static class SmsInfo {
        @SerializedName(value = "n")
        public String number;
        @SerializedName(value = "l")
        public int length;
        @SerializedName(value = "t")
        public String type;
        @SerializedName(value = "p")
        public String prefix;
        @SerializedName(value = "a")
        public Boolean autoRead;

        public String toString() {
            return "number=" + number + " length=" + length + " type=" + type + " autoRead=" + autoRead;
        }
    }

    public interface SmsListener {
        public void onMessage(String data, SmsInfo info);
    }
}
