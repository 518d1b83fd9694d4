package com.peltetia.lib.universe.conductor.controller;

import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.universe.conductor.base.ControllerActivity;
import com.peltetia.lib.universe.conductor.fetch.FetchController;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;

/**
 * Base controller that holds a non-null element and forwards a stored result to its target
 * controller.
 */
public abstract class TargetController<E extends Element> extends Controller implements ViewHolder<E> {

    /**
     * Starts at 0 with no data, so a controller that never stored a result delivers code 0 and
     * null data.
     */
    private int targetResultCode = 0;
    private Bundle targetResultData;

    private E element;

    /**
     * Saved instance constructor.
     */
    public TargetController(Bundle args) {
        super(args);
    }

    /**
     * Creates a controller with given element
     */
    public TargetController(E element) {
        super();
        if (element == null)
            throw new RuntimeException("Controller can't have a null element");
        this.element = element;
    }

    @Override
    public void bind(E element) {
        // Elements flagged NOTIFY_TARGET report result 1 on every bind, including the bind made
        // while the view is created.
        if (getElement().getFlags().contains2(ElementFlags.NOTIFY_TARGET)) {
            notifyTarget(1, null);
        }
    }

    //---------------------
    //-----Notify Target--
    //---------------------

    /**
     * Stores the given result and, if the activity uses a drawer,
     * reloads the fetch controller at the root of the nav router.
     */
    public void notifyTarget(int result, Bundle data) {
        storeResult(result, data);
        ControllerActivity activity = (ControllerActivity) getActivity();
        if (activity != null && activity.usesDrawer()) {
            // Only the first controller of the nav router is reloaded, and only when it is a
            // FetchController; the nav router must not be empty.
            Controller controller = activity.createNavRouter().getBackstack().get(0).controller();
            if (controller instanceof FetchController) {
                FetchController fetchController = ((FetchController) controller);
                fetchController.reload();
            }
        }
    }

    /**
     * Stores the given result and passes it on to the target controller when the controller is attached.
     */
    public void sendResult(int result, Bundle data) {
        storeResult(result, data);
        if (isAttached())
            deliverStoredResult();
    }

    /**
     * Only the most recent result is kept; a later call overwrites an earlier one.
     */
    private void storeResult(int result, Bundle data) {
        targetResultCode = result;
        targetResultData = data;
    }

    //---------------------
    //-----Persist Restore-
    //---------------------


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The element is saved under "ELEMENT" so the Bundle constructor, which gets no element,
        // can restore it in onRestoreInstanceState().
        outState.putParcelable("ELEMENT", getElement());
        outState.putInt("TargetResultCode", targetResultCode);
        if (targetResultData != null)
            outState.putBundle("TargetResultData", targetResultData);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        E element = savedInstanceState.getParcelable("ELEMENT");
        // A restored controller without an element is rejected, keeping the non-null element rule
        // from the element constructor.
        if (element == null)
            throw new RuntimeException("Restored element was null");
        this.element = element;
        targetResultCode = savedInstanceState.getInt("TargetResultCode");
        // Data is written only when non-null, so it is read back only when the key exists.
        if (savedInstanceState.containsKey("TargetResultData"))
            targetResultData = savedInstanceState.getBundle("TargetResultData");
    }

    //--------------------------
    //------Stamp In Controller--
    //--------------------------


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored result is passed on again here, so a result kept earlier still reaches the
        // target.
        deliverStoredResult();
    }

    /**
     * Passes the stored result on to the target controller
     */
    @SuppressWarnings("unchecked")
    private void deliverStoredResult() {
        Controller controller = getTargetController();
        if (controller == null) return;
        // Targets that are not TargetControllers are skipped, so they never get the result.
        if (controller instanceof TargetController) //check for impl.
            ((TargetController) controller).sendResult(targetResultCode, targetResultData);
    }

    //----------------------
    //------Default Methods--
    //----------------------

    public E getElement() {
        return element;
    }
}
