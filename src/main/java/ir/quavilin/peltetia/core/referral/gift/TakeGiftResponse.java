/*
 * Holds the JSON result of taking a gift: a success flag, a message, and the prize text read from
 * the key np.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.TextElement;

import java.io.Serializable;

public class TakeGiftResponse implements Serializable {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("np")
    public TextElement.Basic prize;

}
