/*
 * Declares a spacer Element with four optional sizing properties. Each property is annotated with
 * a short JSON key and a long alternate. The file also supplies the Gson adapter for the type.
 */
package com.peltetia.lib.universe.commons.space;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class Space extends Element {

  /**
   * null means unset. The binder then falls back to other properties or leaves the layout params
   * as they are.
   */
  @SerializedName(value = "ws", alternate = "width_space")
  public abstract Integer widthSpace();

  @SerializedName(value = "hs", alternate = "height_space")
  public abstract Integer heightSpace();

  @SerializedName(value = "mh", alternate = "is_match_height")
  public abstract Boolean isMatchHeight();

  @SerializedName(value = "mw", alternate = "is_match_width")
  public abstract Boolean isMatchWidth();

  /**
   * Wraps a new adapter that is bound to the given Gson with Element.applyDefaultFlags before
   * returning it.
   */
  public static TypeAdapter<Space> typeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_Space.SpaceTypeAdapter(gson));
  }
}
