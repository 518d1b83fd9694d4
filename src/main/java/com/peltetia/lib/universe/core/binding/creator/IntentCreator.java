/*
 * Groups creator parameter types. Param only re-exposes IntentBinding.IntentParam's constructor
 * under this name and adds no fields or behaviour.
 */
package com.peltetia.lib.universe.core.binding.creator;

import android.content.Context;

import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.Element;

/**
 * Parameters handed to an atom's "intent" creator.
 */
public final class IntentCreator {

    public static class Param extends IntentBinding.IntentParam {
        public Param(Context context, Element element) {
            super(context, element);
        }
    }
}
