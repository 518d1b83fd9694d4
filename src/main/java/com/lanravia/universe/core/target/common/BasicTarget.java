/*
 * Concrete target type whose JSON form is handled by BasicTargetTypeAdapter, obtained through
 * typeAdapter.
 */
package com.lanravia.universe.core.target.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.target.Target;

public abstract class BasicTarget extends Target {
    public static TypeAdapter<BasicTarget> typeAdapter(Gson gson) {
        return new BasicTargetTypeAdapter(gson);
    }
}
