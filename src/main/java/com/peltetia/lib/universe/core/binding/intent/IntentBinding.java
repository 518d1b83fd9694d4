/*
 * Base for bindings that build an Android Intent from an IntentParam, reporting the name intent.
 * IntentParam bundles the Context and Element the builder works with. It stores whatever it is
 * given, null included, and returns those values unchanged through its getters.
 */
package com.peltetia.lib.universe.core.binding.intent;

import android.content.Context;
import android.content.Intent;

import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.element.Element;

public abstract class IntentBinding implements BindingCreator<Intent, IntentBinding.IntentParam> {

    @Override
    public String getName() {
        return "intent";
    }

    public static class IntentParam {

        private Context context;
        private Element element;

        public IntentParam(Context context, Element element) {
            this.context = context;
            this.element = element;
        }

        public Context getContext() {
            return context;
        }

        public Element getElement() {
            return element;
        }

    }

}
