/*
 * An app element that also carries a Cover under the JSON key "ac". Its builder doubles as its
 * element builder, and typeAdapter supplies its Gson adapter.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.cover.Cover;

@AutoValue
public abstract class AppCover extends AppElement {

    @Override
    public ElementBuilder toElementBuilder() {
        // Returns the AppCoverBuilder, which extends AppElementBuilder and so fits wherever a
        // general element builder is expected.
        return toBuilder();
    }

    @SerializedName("ac")
    public abstract Cover getCover();

    public abstract AppCoverBuilder toBuilder();

    @AutoValue.Builder
    public abstract static class AppCoverBuilder extends AppElementBuilder<AppCoverBuilder, AppCover> {
    }

    /**
     * Builds the adapter bound to this Gson and passes it through Element.applyDefaultFlags before
     * returning it.
     */
    public static TypeAdapter<AppCover> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_AppCover.AppCoverTypeAdapter(gson));
    }
}
