/*
 * Gson model that maps the JSON keys s and u onto status and user.
 */
package ir.quavilin.peltetia.universe.user.verify;

import com.google.gson.annotations.SerializedName;

public class VerifyInfo {
    @SerializedName("s")
    public boolean status;
    @SerializedName("u")
    public String user;

    public VerifyInfo() {
    }
}
