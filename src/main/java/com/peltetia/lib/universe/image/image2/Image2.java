/*
 * Abstract Element subtype carrying two images and a target, with concrete classes supplied
 * through AutoValue. createTypeAdapter is the Gson entry point.
 */
package com.peltetia.lib.universe.image.image2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;

@AutoValue
public abstract class Image2 extends Element {

	public static TypeAdapter<Image2> createTypeAdapter(Gson gson) {
		// The new adapter is returned through Element.applyDefaultFlags rather than directly.
		return Element.applyDefaultFlags(new $AutoValue_Image2.Image2TypeAdapter(gson));
	}

	@SerializedName(value = "i1", alternate = "image1")
	public abstract Image getImage1();

	@SerializedName(value = "i2", alternate = "image2")
	public abstract Image getImage2();

	@SerializedName(value = "t", alternate = "target")
	@Override
	public abstract Element getTarget();

	/**
	 * Returns a builder pre-filled with this instance's fields.
	 */
	public abstract ImageBuilder toBuilder();

	@AutoValue.Builder
	public static abstract class ImageBuilder extends ElementBuilder<ImageBuilder, Image2> {

		@Override
		public abstract ImageBuilder setTarget(Element target);
	}
}
