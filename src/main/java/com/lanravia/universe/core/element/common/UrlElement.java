/*
 * Element holding a URL, read from JSON under "u" or "url", with a factory that returns its Gson
 * adapter after default flags are set.
 */
package com.lanravia.universe.core.element.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;

public abstract class UrlElement extends Element {


    public static TypeAdapter<UrlElement> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new UrlElementAdapter(gson));
    }

    @SerializedName(value = "u", alternate = "url")
    public abstract String getUrl();
}
