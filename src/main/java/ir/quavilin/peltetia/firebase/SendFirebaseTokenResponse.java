/*
 * Body of the token upload reply. Gson fills success from the "success" field, and a missing field
 * leaves it false.
 */
package ir.quavilin.peltetia.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendFirebaseTokenResponse implements Serializable {

    @SerializedName(value = "success")
    public boolean success;

}
