/*
 * Builds Conductor controllers and their view holders from an element's atom, using the creator
 * the atom registers under "controller" or "binder" and falling back to defaults when there is
 * none. The inner factory type of the same simple name comes from the inflation package and is
 * unrelated to this class. ControllerPushAction calls createController, and BinderController calls
 * createBinding while creating its content view.
 */
package com.peltetia.lib.universe.conductor.action;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.universe.conductor.controller.BinderController;
import com.peltetia.lib.universe.conductor.inflation.ControllerInflater;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.binder.AbstractBinder;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.AtomBinders;

public class ControllerFactory {
    public static Controller createController(Element element) {

        // get controller creator from the element's atom
        com.peltetia.lib.universe.conductor.inflation.factory.ControllerFactory factory =
                (com.peltetia.lib.universe.conductor.inflation.factory.ControllerFactory) element.getAtom().getCreator("controller");

        // An atom with no "controller" creator gets a plain BinderController, which later inflates
        // its content through createBinding.
        if (factory == null) return new BinderController<>(element);

        // create controller with the creator
        return (Controller) factory.create(element);
    }

    public static <B extends ViewHolder> B createBinding(Controller controller, Atom atom, InflationParam inflationParam) {
        AbstractBinder abstractBinder = (AbstractBinder) atom.getCreator("binder");
        // Only a ControllerInflater binder receives the controller along with the inflation
        // parameters; any other binder, or a null one, is resolved by AtomBinders from the atom
        // alone.
        if(abstractBinder instanceof ControllerInflater)
            return (B) ((ControllerInflater)abstractBinder).inflate(ControllerInflater.Param.of(controller, inflationParam));
        else
            return AtomBinders.getBinder(atom,inflationParam);
    }
}
