/*
 * Declares an element that adds a url, written as u with url also accepted on read, and supplies
 * its Gson adapter.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class UrlElement extends Element {
    @SerializedName(value = "u", alternate = "url")
    public abstract String getUrl();

    public static TypeAdapter<UrlElement> typeAdapter(Gson gson) {
        // The adapter goes through Element.applyDefaultFlags, as with the other element kinds in
        // this package.
        return Element.applyDefaultFlags(new $AutoValue_UrlElement.UrlElementTypeAdapter(gson));
    }
}
