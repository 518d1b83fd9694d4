/*
 * Binder whose inflate method reads the controller and InflationParam from a Param, inflates the
 * layout given by getViewId through that InflationParam, and passes the controller and the new
 * view to the subclass's createView. Param is a value type built with of.
 */
package com.peltetia.lib.universe.conductor.inflation;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.binding.binder.AbstractBinder;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.view.ViewHolder;

public abstract class ControllerInflater extends AbstractBinder<ControllerInflater.Param> {

    private int viewId;

    public ViewHolder inflate(Param param) {
        Controller controller = param.getController();
        InflationParam inflationParam = param.getInflationParam();
        // Uses getViewId() rather than the field directly.
        View view = inflationParam.inflate2(getViewId());
        return createView(controller, view);
    }

    protected abstract ViewHolder createView(Controller controller, View view);

    public int getViewId() {
        return viewId;
    }

    @AutoValue
    public static abstract class Param {

        public abstract Controller getController();

        public abstract InflationParam getInflationParam();

        /**
         * Delegates to AutoValueParam, which throws NullPointerException for either null argument.
         */
        public static Param of(Controller controller, InflationParam inflationParam) {
            return new AutoValueParam(controller, inflationParam);
        }
    }
}
