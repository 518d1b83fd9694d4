/*
 * BindingCreator named "controller" that casts the incoming data to E and hands it to the
 * subclass's createController.
 */
package com.peltetia.lib.universe.conductor.inflation.factory;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.universe.core.binding.BindingCreator;

public abstract class ControllerFactory<E> implements BindingCreator {

    @Override
    public String getName() {
        return "controller";
    }

    /**
     * The cast is unchecked; data of the wrong type fails with ClassCastException once the
     * subclass method receives it.
     */
    @Override
    public Object create(Object data) {
        //noinspection unchecked
        return createController((E) data);
    }

    public abstract Controller createController(E likeEntity);
}
