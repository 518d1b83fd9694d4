/*
 * An immutable AutoValue element that adds an image's fit type, URL, fill, background and tint
 * colors, aspect dimension and transform code to Element's common properties. Gson reads it
 * through the adapter built in typeAdapter, accepting a short key or its long alternate for each
 * property. toBuilder and ImageBuilder give modified copies.
 */
package com.peltetia.lib.universe.image.basic;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.ImageFitter;

@AutoValue
public abstract class Image extends Element {

  /**
   * Each property accepts a short JSON key or a long alternate, so {"u": ...} and {"url": ...}
   * both fill the URL.
   */
  @SerializedName(value = "f", alternate = "fit_type")
  public abstract ImageFitter getFitType();

  @SerializedName(value = "u", alternate = "url")
  public abstract String getUrl();

  @SerializedName(value = "c", alternate = "color")
  public abstract Color getColor();

  @SerializedName(value = "b", alternate = "background")
  public abstract Color getBackground();

  @SerializedName(value = "d", alternate = "dimension")
  public abstract Dimension getDimension();

  @SerializedName(value = "ti", alternate = "tint")
  public abstract Color getTint();

  /**
   * A plain code rather than an enum. ImageViewBinder treats 1 as filling the background with a
   * ColorFill, and any nonzero value as a color fill plus circle crop of the image. Null or 0
   * means neither.
   */
  @SerializedName(value = "tr", alternate = "transform")
  public abstract Integer getTransform();

  public abstract ImageBuilder toBuilder();
  @AutoValue.Builder
  public abstract static class ImageBuilder extends ElementBuilder<ImageBuilder, Image> {

    public abstract ImageBuilder setFitType(ImageFitter fitType);

    public abstract ImageBuilder setUrl(String url);

    public abstract ImageBuilder setColor(Color color);

    public abstract ImageBuilder setBackground(Color background);

    public abstract ImageBuilder setDimension(Dimension dimension);

    public abstract ImageBuilder setTint(Color tint);

    public abstract ImageBuilder setTransform(Integer transform);
  }
  /**
   * Lets Element-level code obtain this element's builder through the generic ElementBuilder type.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }
  /**
   * Wraps the Gson adapter with Element's default flags, and gives it the atom registered as
   * "Image" and the UNDEFINED fit type as defaults.
   */
  public static TypeAdapter<Image> typeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_Image.GsonTypeAdapter(gson))
        .setDefaultAtom(Universe.findAtom("Image"))
        .setDefaultFitter(ImageFitter.UNDEFINED);
  }
}
