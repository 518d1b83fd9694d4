/*
 * Background color given by a single color string. Its Gson adapter passes through the shared
 * asAdapter helper.
 */
package com.lanravia.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class BackColor extends BackgroundColor {

    public abstract String getColorValue();

    public static TypeAdapter<BackColor> typeAdapter(Gson gson) {
        return asAdapter(new BackColorTypeAdapter(gson));
    }

}
