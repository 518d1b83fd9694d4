/*
 * Handles the server's JSON reply to a card request by reporting the card's request code to the
 * owning PaymentRequester: as success when Status is 0, and as a failure otherwise.
 */
package ir.normebex.mpl.pecpayment.network;

import com.android.volley.Response;

import ir.normebex.mpl.pecpayment.data.model.CardInfo2;

import org.json.JSONObject;

final class SuccessListener implements Response.Listener {
    private PaymentRequester owner;
    private CardInfo2 cardInfo;

    SuccessListener(PaymentRequester owner, final CardInfo2 cardInfo) {
        this.owner = owner;
        this.cardInfo = cardInfo;
    }

    @Override
    public final void onResponse(Object jObj) {
        JSONObject response = (JSONObject) jObj;

        try {
            // A missing or non-numeric Status throws a JSONException, which is caught below, so
            // nothing is dispatched.
            if (response.getInt("Status") == 0) {
                owner.dispatchStatus(cardInfo.getRequestCode(), false);
            } else {
                owner.dispatchStatus(cardInfo.getRequestCode(), true);
            }

        }
        // Try to catch possible Json parsing error
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
