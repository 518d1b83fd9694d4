/*
 * Gson model of a spin response: a success flag and message, optional new corner values, a points
 * text, and ids the fragment passes to the jackpot view as image URLs.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.List;

public class JackpotResponse {

  @SerializedName("jps")
  public List<JackpotButtonValue> jackpots;
  @SerializedName("success")
  boolean success;
  @SerializedName("message")
  String message;
  @SerializedName("pt")
  TextValue pointsText;
  @SerializedName("ids")
  String[] ids;

}
