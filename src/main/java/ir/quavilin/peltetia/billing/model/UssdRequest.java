/*
 * Builds and dials a USSD code for a charge, an app purchase or an in-app purchase. A factory
 * method fixes the type, the price-derived prefix and the extra value. dial then asks the UssdGate
 * callback for the code and starts a phone call with it.
 */
package ir.quavilin.peltetia.billing.model;

import android.content.Intent;
import android.net.Uri;

import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.io.Serializable;

public class UssdRequest implements Serializable{

    private Gateway.UssdGate callback;
    private Request requestType;
    private String codePrefix;
    private String extra;
    private String timestamp;

    private UssdRequest(String start, String extra, Request requestType, Gateway.UssdGate callback) {
        // Seconds since the epoch, fixed at construction, so every dial of this object sends the
        // same auth token.
        this.timestamp = Long.toString(System.currentTimeMillis() / 1000l);
        // Appends a zero to the price, e.g. price 500 gives prefix "5000".
        this.codePrefix = start + "0";
        this.extra = extra;
        this.requestType = requestType;
        this.callback = callback;
    }

    public static UssdRequest forCharge(long price, Gateway.UssdGate callback) {
        return new UssdRequest(String.valueOf(price), "",
                Request.CHARGE, callback);
    }

    public static UssdRequest forBuyApp(long price, String appId, Gateway.UssdGate callback) {
        return new UssdRequest(String.valueOf(price), String.valueOf(appId),
                Request.BUY_APP, callback);
    }

    public static UssdRequest forInApp(long price, String productId, Gateway.UssdGate callback) {
        // Drops the first two characters of productId, e.g. "ab123" becomes "123"; a shorter id
        // throws StringIndexOutOfBoundsException.
        return new UssdRequest(String.valueOf(price), productId.substring(2),
                Request.IN_APP, callback);
    }

    public void dial() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + buildUssdCode()));
        OpenerActivity.open(intent);
    }

    private String buildUssdCode() {
        String uId = IaUser.getInstance().getUserId();
        switch (requestType) {
            case BUY_APP:
                return callback.getBuyAppCode(codePrefix, getAuthToken(), uId,
                        extra);
            case IN_APP:
                return callback.getInAppCode(codePrefix, getAuthToken(), uId,
                        extra);
            case CHARGE:
                return callback.getChargeCode(codePrefix, getAuthToken(), uId);
        }
        // Reached only for a Request constant without a case above; the charge case passes no
        // extra value.
        throw new RuntimeException("ussd is not available for this type request=" + requestType);
    }

    /**
     * Concatenates the user id and the timestamp, e.g. user "42" at timestamp "900" gives "42900".
     */
    public String getAuthToken() {
        return IaUser.getInstance().getUserId() + timestamp;
    }

    public enum Request {
        CHARGE,
        BUY_APP,
        IN_APP
    }
}
