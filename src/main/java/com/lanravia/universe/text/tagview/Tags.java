/*
 * Declares an element that holds a list of Text tags, with its Gson adapter wrapped by
 * Element.withDefaultFlags.
 */
package com.lanravia.universe.text.tagview;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.text.Text;

import java.util.List;

public abstract class Tags extends Element {

	@Override
	public ElementView getElementView() {
		// The style object also serves as this element's view description.
		return getStyle();
	}

	public abstract TagsStyle getStyle();

	public static TypeAdapter<Tags> typeAdapter(Gson gson) {
		return Element.withDefaultFlags(new TagsTypeAdapter(gson));
	}

	/**
	 * Gson writes the key t and also accepts tag when reading.
	 */
	@SerializedName(value = "t", alternate = "tag")
	public abstract List<Text> getTags();
}
