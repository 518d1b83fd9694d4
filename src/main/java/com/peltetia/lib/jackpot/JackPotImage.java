/*
 * Gson model that pairs an image id with the URL it is downloaded from.
 */
package com.peltetia.lib.jackpot;

import com.google.gson.annotations.SerializedName;

public class JackPotImage {
    @SerializedName("i")
    String id;
    @SerializedName("u")
    String url;
}
