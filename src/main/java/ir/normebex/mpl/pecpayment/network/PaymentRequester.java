package ir.normebex.mpl.pecpayment.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardInfo2;
import ir.normebex.mpl.pecpayment.network.listener.PaymentListener;
import ir.normebex.mpl.pecpayment.view.PaymentView;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Singleton class responsible for communicating with the server
 *
 */
public final class PaymentRequester{

    // encoded string data, decoded by decodeString
    private static char[] encodedChars = {
        0x8b65, 0x4b07, 0x0b85, 0xca07,
        0x8a86, 0x4941, 0x09d6, 0xc850,
        0x8890, 0x4f13, 0x0f8d, 0xce49,
        0x8eb5, 0x4d0e, 0x0d8a, 0xcc41,
        0x8c84, 0x4321, 0x03fe, 0xc236,
        0x82a5, 0x4132, 0x01f6, 0xc01a,
        0x808e, 0x472b, 0x07ae, 0xc637,
        0x86ea, 0x4519, 0x05ac, 0xc422,
        0x84a2, 0x5b45, 0x1bd4, 0xda74,
        0x9ad4, 0x5949, 0x19dd,
    };

    private static long decodeKey =
        -2060505325448478594L;

    private static PaymentRequester instance;
    private HashSet<PaymentListener> listeners;
    private StringTable helper;
    private RequestQueue queue;
    private Context context;

    /**
     * Constructor
     * @param context application context
     */
    private PaymentRequester(Context context)
    {
        // The set holds each listener once, so a view added twice is notified only once per
        // status.
        this.listeners = new HashSet<>();
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
        // StringTable is not built: its encoded data is missing from these sources (the array is
        // empty, so its constructor throws), and nothing reads its values.
    }

    public final void addListener(final PaymentView listener)
    {

        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * singleton instance
     * @param context application context
     * @return the singleton instance of the class
     */
    public static PaymentRequester getInstance(Context context)
    {
        if (instance == null)

        {
            // The first caller's context is kept; contexts passed to later calls are ignored until
            // reset.
            instance = new PaymentRequester(context);
        }

        return instance;
    }

    /**
     * replaces the instance with a new one
     * @param context application context
     */
    public static void reset(Context context) { instance = new PaymentRequester(context); }

    /**
     * sends the card information to the server
     * @param cardInfo card information
     */
    public final void sendCardRequest(final CardInfo2 cardInfo)
    {
        JSONObject parameters = new JSONObject();

        try
        {
            parameters.put("Token", cardInfo.getToken());
            parameters.put("CardNumber", cardInfo.getCardNumber());
        } catch (final JSONException jex)
        {
            // On failure the request is still sent, with whichever fields were put before the
            // exception.
            jex.printStackTrace();
        }

        final JsonObjectRequest jsonRequest = new TokenPostRequest(
            this,
            // The address is a setting (R.string.pec_card_request_url), pointing at the store stand-in.
            context.getString(R.string.pec_card_request_url),
            parameters,
            new SuccessListener(this, cardInfo),
            new ErrorListener(this)
        );

        // Timeout is 35000 ms with zero retries, so the payment POST goes out once and a slow
        // server surfaces as an error rather than a duplicate submission.
        jsonRequest.setRetryPolicy(
            new DefaultRetryPolicy(
                35000,
                0,
                1
            )
        );

        queue.add(jsonRequest);
    }

    /**
     * dispatches payment progress
     * @param status state of payment
     * @param fail true when the request failed; listeners are only notified otherwise
     */
    public final void dispatchStatus(final int status, final boolean fail)
    {
        // When fail is true nothing is delivered, so error codes such as -1 never reach listeners.
        if (listeners != null)
        {
            for (final PaymentListener listener : listeners)
            {
                if (!fail && listener != null)
                {
                    listener.onStatusChanged(status);
                }
            }
        }
    }

    /**
     * Each output char is encodedChars[serial + index] XORed with prime ^ (index * decodeKey),
     * narrowed to int and then to char. length + serial must not exceed the array size.
     */
    private static String decodeString(int length, int serial, char prime)
    {
        char[] chars = new char[length];
        int index = 0;
        while (index < length)
        {
            chars[index] = (char) ((int) (((long) ((int) (prime ^ (index * decodeKey)))) ^ ((long) encodedChars[(serial + 0) + index])));
            index++;
        }
        return new String(chars);
    }
}
