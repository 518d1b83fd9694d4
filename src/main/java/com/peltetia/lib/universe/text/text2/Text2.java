/*
 * Element subtype that carries two Text values, which Text2Binder and Text2FollowBinder show as
 * first and second text. The annotations name t1 and t2 as the JSON keys, with text1 and text2 as
 * alternates. typeAdapter passes the generated Gson adapter through Element.applyDefaultFlags
 * before returning it.
 */
package com.peltetia.lib.universe.text.text2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.Text;

@AutoValue
public abstract class Text2 extends Element {

    @SerializedName(value = "t1", alternate = {"text1"})
    public abstract Text text1();

    @SerializedName(value = "t2", alternate = {"text2"})
    public abstract Text text2();


    public static TypeAdapter<Text2> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Text2.GsonTypeAdapter(gson));
    }

    public abstract Builder toBuilder();

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    @AutoValue.Builder
    public static abstract class Builder extends ElementBuilder<Builder, Text2> {

    }
}
