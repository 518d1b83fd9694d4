/*
 * Sends the card parameters to the server as a Volley JSON POST, handing the reply and any error
 * to the given listeners.
 */
package ir.normebex.mpl.pecpayment.network;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class TokenPostRequest extends JsonObjectRequest {

    private PaymentRequester owner;

    TokenPostRequest(PaymentRequester owner, String url, JSONObject jsonRequest, SuccessListener successResponse, ErrorListener errorResponse) {
        super(Method.POST, url, jsonRequest, successResponse, errorResponse);
        this.owner = owner;
    }

    @Override
    public final String getBodyContentType() {
        // Declares the body as plain JSON with no charset parameter.
        return "application/json";
    }
}
