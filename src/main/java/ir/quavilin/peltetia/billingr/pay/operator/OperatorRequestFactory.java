/*
 * Builds the two form POSTs of an operator payment, to the operator-payment-request and
 * operator-pay URLs. Each always sends amount, and the second also productType. Every other field
 * is added only when its argument is not null.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import ir.quavilin.peltetia.app.util.Urls;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The two requests of an operator payment: the payment request for a mobile number (which may
 * answer that an OTP is needed), then the payment itself.
 */
public class OperatorRequestFactory {

    public static Request createTokenRequest(long amount, String token, String referralId) {
        FormBody.Builder body = new FormBody.Builder().add("amount", String.valueOf(amount));
        // The token argument is posted as the mobile number.
        if (token != null) {
            body.add("mobile", token);
        }
        if (referralId != null) {
            body.add("referral", referralId);
        }
        return Urls.newRequest().url(Urls.newStaticUrl("operator-payment-request").build()).post(body.build()).build();
    }

    public static Request createOperatorRequest(String operatorCode, String phone, long amount, String description,
                                                String referralId, int productType) {
        FormBody.Builder body = new FormBody.Builder()
                .add("amount", String.valueOf(amount))
                .add("productType", String.valueOf(productType));
        if (operatorCode != null) {
            // The form keys differ from the parameter names: operatorCode is posted as mobile,
            // phone as packageName and description as otp.
            body.add("mobile", operatorCode);
        }
        if (phone != null) {
            body.add("packageName", phone);
        }
        if (description != null) {
            body.add("otp", description);
        }
        if (referralId != null) {
            body.add("referral", referralId);
        }
        return Urls.newRequest().url(Urls.newStaticUrl("operator-pay").build()).post(body.build()).build();
    }
}
