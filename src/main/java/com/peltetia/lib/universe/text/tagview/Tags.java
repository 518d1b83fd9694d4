/*
 * Element holding a list of Text tags, read from JSON key "t" or "tag"; its Gson adapter is the
 * AutoValue TagsTypeAdapter passed through Element.applyDefaultFlags.
 */
package com.peltetia.lib.universe.text.tagview;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

@AutoValue
public abstract class Tags extends Element {

    public static TypeAdapter<Tags> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Tags.TagsTypeAdapter(gson));
    }

    @SerializedName(value = "t", alternate = "tag")
    public abstract List<Text> getTags();

        public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder
            extends Element.ElementBuilder<Builder, Tags> {

    }

}
