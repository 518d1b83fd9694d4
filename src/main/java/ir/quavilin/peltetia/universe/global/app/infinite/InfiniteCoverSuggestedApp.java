/*
 * Gson-backed value describing a suggested app shown on a cover: a title, a label, an image URL
 * and several colour strings, each read from a short JSON key. typeAdapter builds the deserializer
 * and gives it an empty Flags value as the default.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;
import ir.quavilin.peltetia.universe.global.list.ListItem;

@AutoValue
public abstract class InfiniteCoverSuggestedApp extends Infinite implements ListItem {

	public static TypeAdapter<InfiniteCoverSuggestedApp> typeAdapter(Gson gson) {
		// The adapter gets a default Flags built from an empty builder, after
		// Element.applyDefaultFlags has wrapped it.
		return Element.applyDefaultFlags(
				new $AutoValue_InfiniteCoverSuggestedApp
						.InfiniteCoverSuggestedAppAdapter(gson)
		).setDefaultFlags(Flags.builder().build());
	}

	@SerializedName("t")
	public abstract String getTitle();

	@SerializedName("il")
	public abstract String getLabel();

	@SerializedName("c")
	public abstract String getImageUrl();

	@SerializedName("tc")
	public abstract String getTitleColor();

	@SerializedName("bc")
	public abstract String getBackgroundColor();

	@SerializedName("hc")
	public abstract String getHeaderColor();

	@SerializedName("ir")
	public abstract String getTextColor();

	public int combineSpans(int current, int span) {
		// Adds the span only when a header exists: current 2 and span 3 give 5, and a missing
		// header gives 0 whatever the inputs.
		return getHeader() == null ? 0 : current + span;
	}

	@Override
	public int getSpanSize(int column) {
		return 0;
	}
}
