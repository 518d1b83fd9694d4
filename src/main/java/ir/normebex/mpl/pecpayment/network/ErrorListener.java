/*
 * Reports a failed card request back to the PaymentRequester that sent it.
 */
package ir.normebex.mpl.pecpayment.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorListener implements Response.ErrorListener {
    private PaymentRequester owner;

    ErrorListener(PaymentRequester owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // With fail set, dispatchStatus notifies no listener of this -1 status.
        owner.dispatchStatus(-1, true);
    }
}
