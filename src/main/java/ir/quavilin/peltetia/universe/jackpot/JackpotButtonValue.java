/*
 * AutoValue model for one jackpot corner button, read by Gson from the short keys "i", "s", "st"
 * and "l" (id, selected flag, subtitle, lock flags). Lists of it arrive as the page's prizes and
 * as the "jps" field of a spin response. Its typeAdapter factory passes four false flags.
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
public abstract class JackpotButtonValue extends JackpotStyle {

  @SerializedName("i")
  public abstract String getId();

  @SerializedName("s")
  public abstract boolean isSelected();

  @SerializedName("st")
  public abstract Text.Basic getSubtitle();

  @SerializedName("l")
  public abstract List<Boolean> getLock();

  public static TypeAdapter<JackpotButtonValue> typeAdapter(Gson gson) {
    return new AutoValue_JackpotItem.JackpotItemTypeAdapter(gson).setFlags(
        Arrays.asList(false, false, false, false));
  }

}
