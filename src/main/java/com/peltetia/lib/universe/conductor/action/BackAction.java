/*
 * A transition that calls toggleDrawer on its target on both attach and detach; the target must be
 * a ControllerActivity or the cast throws.
 */
package com.peltetia.lib.universe.conductor.action;

import com.peltetia.lib.universe.conductor.base.ControllerActivity;
import com.peltetia.lib.universe.core.context.Transition;
import com.peltetia.lib.universe.core.context.TransitionTarget;

public class BackAction extends Transition {
    @Override
    public void onAttach(TransitionTarget target) {
        ((ControllerActivity) target).toggleDrawer();
    }

    @Override
    public void onDetach(TransitionTarget target) {
        ((ControllerActivity) target).toggleDrawer();
    }
}
