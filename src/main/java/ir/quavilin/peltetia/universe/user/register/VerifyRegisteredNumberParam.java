/*
 * Gson request body for verifying a registered number; the four added fields serialize under the
 * short keys k, v, n and un, beside the inherited ones.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.user.editphonenumber.PhoneNumberParam;

public class VerifyRegisteredNumberParam extends PhoneNumberParam {
    @SerializedName(value = "k")
    public String key;

    @SerializedName(value = "v")
    public String value;

    @SerializedName(value = "n")
    public String number;

    @SerializedName(value = "un")
    public String userName;
}
