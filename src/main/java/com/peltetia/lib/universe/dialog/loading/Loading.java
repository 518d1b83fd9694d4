/*
 * Abstract loading element that adds a background color and two nullable Boolean switches to
 * Element; its Gson adapter is the nested one in $AutoValue_Loading, passed through
 * Element.applyDefaultFlags before being returned, and its annotated keys match the ones that
 * adapter reads and writes.
 */
package com.peltetia.lib.universe.dialog.loading;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class Loading extends Element {

    public static TypeAdapter<Loading> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Loading.GsonTypeAdapter(gson));
    }

    @SerializedName(value = "b", alternate = "back_color")
    public abstract Color getBackColor();

    @SerializedName(value = "h_c", alternate = "has_card")
    public abstract Boolean getHasCard();

    @SerializedName(value = "h_t_b", alternate = "has_transparent_back")
    public abstract Boolean getHasTransparentBack();
}
