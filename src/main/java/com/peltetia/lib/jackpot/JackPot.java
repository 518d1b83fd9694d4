/*
 * Gson model of a jackpot: its image list, start ids, and the last and end images, stored under
 * short JSON keys.
 */
package com.peltetia.lib.jackpot;

import com.google.gson.annotations.SerializedName;

 public class JackPot {
   @SerializedName("us")
   JackPotImage[] images;
   @SerializedName("si")
    String[] startIds;
   @SerializedName("l")
    JackPotImage lastImage;
   @SerializedName("e")
   JackPotImage endImage;
}
