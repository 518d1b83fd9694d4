/*
 * AutoValue model for a cover-style app entry; its JSON keys come from @SerializedName, and Gson
 * support comes through createTypeAdapter.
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
public abstract class InfiniteCoverApp extends Infinite implements ListItem {

    /**
     * Gives the adapter a Flags built from an empty builder as its default flags, the value that
     * reads fall back to when the JSON supplies none.
     */
    public static TypeAdapter<InfiniteCoverApp> createTypeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_InfiniteCoverApp.InfiniteCoverAppTypeAdapter(gson))
                .setDefaultFlags(Flags.builder().build());
    }

    @SerializedName(value = "c")
    public abstract String color();

    /**
     * Returns 0 when there is no header; otherwise the sum, for example spanCount 3 and lastSpan 1
     * give 4.
     */
    public int combineSpans(int spanCount, int lastSpan) {
        return getHeader() == null ? 0 : spanCount + lastSpan;
    }

    @SerializedName(value = "bc")
    public abstract String backgroundColor();

    @SerializedName(value = "sh")
    public abstract boolean isShowcase();

    /**
     * Always 0, whatever spanCount is.
     */
    @Override
    public int getSpanSize(int spanCount) {
        return 0;
    }

    @SerializedName(value = "t")
    public abstract String title();

    @SerializedName(value = "tc")
    public abstract String titleColor();
}
