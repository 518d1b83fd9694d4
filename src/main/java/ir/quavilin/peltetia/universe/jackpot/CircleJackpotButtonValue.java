/*
 * AutoValue model for a jackpot corner button, read by Gson: the short JSON keys "i", "s", "st"
 * and "l" hold an id, a selected flag, a subtitle and a list of lock flags. Its static factory
 * builds a Gson type adapter and passes it a four-element list of false flags.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.Text;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class CircleJackpotButtonValue extends JackpotStyle {

  @SerializedName("i")
  public abstract String getId();

  @SerializedName("s")
  public abstract boolean isSelected();

  @SerializedName("st")
  public abstract Text.Basic getSubtitle();

  @SerializedName("l")
  public abstract List<Boolean> getLock();

  public static TypeAdapter<CircleJackpotButtonValue> typeAdapter(Gson gson) {
    return new AutoValue_JackpotSlot.JackpotSlotTypeAdapter(gson).setFlags(
        Arrays.asList(false, false, false, false));
  }

}
