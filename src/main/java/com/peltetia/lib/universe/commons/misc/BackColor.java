/*
 * A BackgroundColor made of one hex string, whose Gson type adapter is the generated one passed
 * through BackgroundColor.adapter.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BackColor extends BackgroundColor {

    public abstract String getHex();

    public static TypeAdapter<BackColor> typeAdapter(final Gson gson) {
        return adapter(new $AutoValue_BackColor.TypeAdapter(gson));
    }

}
