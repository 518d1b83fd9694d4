/*
 * Target value type whose Gson adapter comes from typeAdapter, which returns a new
 * BasicTargetTypeAdapter bound to the given Gson.
 */
package com.peltetia.lib.universe.core.target.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.target.Target;

@AutoValue
public abstract class BasicTarget extends Target {


    public static TypeAdapter<BasicTarget> typeAdapter(Gson gson) {

        return new $AutoValue_BasicTarget.BasicTargetTypeAdapter(gson);
    }

}
