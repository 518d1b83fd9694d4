/*
 * Immutable pair of a non-null Controller and InflationParam, with equals, hashCode and toString
 * built from both fields.
 */
package com.peltetia.lib.universe.conductor.inflation;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.universe.core.binding.view.InflationParam;

/**
 * Auto implementation of {@link ControllerInflater.Param}
 */
final class AutoValueParam extends ControllerInflater.Param {

    private final Controller controller;
    private final InflationParam inflationParam;

    AutoValueParam(Controller controller, InflationParam inflationParam) {
        // Nulls are rejected here, so equals and hashCode can dereference both fields without
        // further checks.
        if (controller == null) {
            throw new NullPointerException("Null controller");
        }
        this.controller = controller;
        if (inflationParam == null) {
            throw new NullPointerException("Null inflationParam");
        }
        this.inflationParam = inflationParam;
    }

    @Override public Controller getController() {
        return controller;
    }

    @Override public InflationParam getInflationParam() {
        return inflationParam;
    }

    @Override public String toString() {
        return "Param{"
                + "controller=" + controller + ", "
                + "inflationParam=" + inflationParam
                + "}";
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ControllerInflater.Param) {
            // Any ControllerInflater.Param implementation can compare equal, because its fields
            // are read through the getters.
            ControllerInflater.Param that = (ControllerInflater.Param) o;
            return (this.controller.equals(that.getController()))
                    && (this.inflationParam.equals(that.getInflationParam()));
        }
        return false;
    }

    @Override public int hashCode() {
        // The hash starts from 1000003, XORs in the controller hash, multiplies by 1000003, then
        // XORs in the param hash; int overflow simply wraps.
        int h = 1000003;
        h ^= controller.hashCode();
        h *= 1000003;
        h ^= inflationParam.hashCode();
        return h;
    }

}
