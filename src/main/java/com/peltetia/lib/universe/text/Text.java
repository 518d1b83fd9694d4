/*
 * The concrete text element: it adds nothing to IText but a builder, a way to reach that builder
 * through the generic Element API, and a Gson adapter wrapped by Element.applyDefaultFlags.
 */
package com.peltetia.lib.universe.text;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue public abstract class Text extends IText {

  /**
   * Lets generic element code copy and modify a Text through its own builder.
   */
  @Override public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  public abstract Builder toBuilder();

  public static TypeAdapter<Text> typeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_Text.TextTypeAdapter(gson));
  }

  @AutoValue.Builder public abstract static class Builder extends ITextBuilder<Builder, Text> {

  }
}
