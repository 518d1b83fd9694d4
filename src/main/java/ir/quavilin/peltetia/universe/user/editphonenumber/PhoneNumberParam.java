/*
 * Carries a url and a password, which Gson maps to the JSON keys "u" and "p"; the class is also
 * Java-Serializable.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberParam implements Serializable {

    @SerializedName(value = "u")
    public String url;

    @SerializedName(value = "p")
    public String password;
}
