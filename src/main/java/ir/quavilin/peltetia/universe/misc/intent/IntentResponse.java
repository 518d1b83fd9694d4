/*
 * Network element for an intent response, declared as an AutoValue class: its storage, equality
 * and builder come from $$AutoValue_IntentResponse, and its JSON form comes from its
 * GsonTypeAdapter.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
public abstract class IntentResponse extends NetworkElement {

    public static TypeAdapter<IntentResponse> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_IntentResponse.GsonTypeAdapter(gson));
    }

    /**
     * Redeclared here to attach the "p" JSON name.
     */
    @SerializedName("p")
    public abstract String getPackageName();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder extends NetworkElement.Builder<Builder, IntentResponse> {

    }
}
