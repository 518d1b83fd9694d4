/*
 * Abstract divider element whose only field of its own is a color. toElementBuilder hands back the
 * divider builder. createAdapter builds the JSON adapter and passes it through
 * Element.applyDefaultFlags before returning it.
 */
package com.peltetia.lib.universe.commons.divider;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;

/**
 * Visually displays a vertical or horizontal line.
 */
@AutoValue public abstract class Divider extends Element {
  @Override
  public ElementBuilder toElementBuilder() {
    return toDividerBuilder();
  }

  abstract public DividerBuilder toDividerBuilder();

  public static TypeAdapter<Divider> createAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_Divider.DividerTypeAdapter(gson));
  }

  /**
   * These names match the "c" and "color" keys the type adapter writes and reads.
   */
  @SerializedName(value = "c", alternate = "color") public abstract Color getColor();

  @AutoValue.Builder public abstract static class DividerBuilder
      extends Element.ElementBuilder<DividerBuilder, Divider> {
  }
}
