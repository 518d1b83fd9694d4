/*
 * A transition that carries a RouterTransaction and, when attached to a ControllerActivity, makes
 * the current top controller the target of the new controller, sets change handlers and pushes or
 * replaces the transaction on the activity router. The target link is what TargetController uses
 * to hand results back when the pushed controller is destroyed. The element bound to the pushed
 * controller decides the fade behaviour and whether the push replaces. On detach it pops whatever
 * controller is on top.
 */
package com.peltetia.lib.universe.conductor.action;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.peltetia.lib.universe.conductor.base.ControllerActivity;
import com.peltetia.lib.universe.conductor.controller.ToolbarController;
import com.peltetia.lib.universe.conductor.provider.RouterProvider;
import com.peltetia.lib.universe.core.context.Transition;
import com.peltetia.lib.universe.core.context.TransitionTarget;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;

public class ControllerTransition extends Transition {
    private RouterTransaction router;

    public ControllerTransition(RouterTransaction router) {
        this.router = router;
    }

    /**
     * Uses a transaction-less instance only for unregister; its onAttach could not run, because it
     * reads this.router.controller().
     */
    public static void start() {
        new ControllerTransition(null).unregister();
    }

    @Override
    public void onAttach(TransitionTarget target) {
        ControllerActivity activity = (ControllerActivity) target;
        if (activity.isDrawerOpen()) {
            //linking to the top controller of the nav router
            Router router = activity.createNavRouter();
            // With the drawer open, the new controller targets the last entry of the nav router's
            // backstack; an empty nav backstack makes get(size - 1) throw.
            this.router.controller().setTargetController(router.getBackstack().get(router.getBackstack().size() - 1).controller());
        } else {
            RouterTransaction topTransaction = activity.getTopController();
            // With no top controller the activity is finished, but execution continues to the push
            // below.
            if(topTransaction == null) {
                activity.finish();
            } else {
                if (this.router != null && topTransaction != null)
                    this.router.controller().setTargetController(topTransaction.controller());
            }
        }
        // Here router is the transaction field, not the nav Router declared inside the drawer
        // branch; its controller must be a ToolbarController or the cast throws.
        Element element = ((ToolbarController) router.controller()).getBoundElement();
        boolean animationLess = element.getFlags().contains2(ElementFlags.TRANSPARENT);
        //adding change handlers
        Controller controller = router.controller();
        if (controller instanceof RouterProvider) {
            // A RouterProvider controller supplies one handler for both push and pop, given the
            // same flag. Otherwise Conductor's FadeChangeHandler(boolean) takes
            // removesFromViewOnPush, so a TRANSPARENT element keeps the view beneath it on screen.
            ControllerChangeHandler changeHandler = ((RouterProvider) controller).getRouter(!animationLess);
            router.pushChangeHandler(changeHandler);
            router.popChangeHandler(changeHandler);
        } else {
            router.pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(!animationLess));
            router.popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());
        }
        //routing
        if (element.getFlags().contains2(ElementFlags.REPLACE)) {
            activity.getRouter().replaceTopController(this.router);
        } else {
            activity.getRouter().pushController(this.router);
        }
    }

    @Override
    public void onDetach(TransitionTarget target) {
        ControllerActivity activity = (ControllerActivity) target;
        // Pops the current top controller, which need not be this transition's own; a null top
        // transaction throws.
        activity.getRouter().popController((activity.getTopController()).controller());
    }
}
