/*
 * Gson model of the verification reply: success flag, msisdn and key, each read from its
 * same-named JSON field.
 */
package ir.quavilin.peltetia.universe.user.verify;

import com.google.gson.annotations.SerializedName;

public class NumberVerifyResponse {

    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("success")
    public boolean success;
    @SerializedName("key")
    public String key;
}
