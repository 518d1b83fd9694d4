/*
 * Base for network elements whose views come from their builders: both view getters return
 * toBuilder(), and the static factories give a new builder and a Gson adapter with default flags
 * set.
 */
package com.lanravia.universe.conductor.operation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class NetworkElement$Basic extends NetworkElement {

    @Override
    public ElementView getElementView() {
        // Overriding both getters keeps calls from reaching Element's default, which throws.
        return toBuilder();
    }

    @Override
    public NetworkElementView getNetworkElementView() {
        return toBuilder();
    }

    public static NetworkElementBuilder builder() {
        return new NetworkElementBasicBuilder();
    }

    public static TypeAdapter<NetworkElement$Basic> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new NetworkElementBasicAdapter(gson));
    }


    public abstract NetworkElementBuilder toBuilder();

}
