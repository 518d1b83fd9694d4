/*
 * Concrete InflationParam that holds the inflater, an optional parent and the attach flag, with
 * value equality over all three.
 */
package com.peltetia.lib.universe.core.binding.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class AutoInflationParam extends InflationParam {

    private final LayoutInflater inflater;
    private final ViewGroup parent;
    private final boolean attach;

    AutoInflationParam(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // Only the inflater is required, and a null parent makes inflate2 inflate with no parent
        // and never add the view.
        if (inflater == null) {
            throw new NullPointerException("Null inflater");
        }
        this.inflater = inflater;
        this.parent = parent;
        this.attach = attach;
    }

    @Override
    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public ViewGroup getParent() {
        return parent;
    }

    @Override
    public boolean isAttached() {
        return attach;
    }

    @Override
    public String toString() {
        return "InflationParam{"
                + "inflater=" + inflater + ", "
                + "parent=" + parent + ", "
                + "attach=" + attach
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InflationParam) {
            InflationParam that = (InflationParam) o;
            // parent is compared null-safely because it is the one field allowed to be null, while
            // the inflater needs no such guard.
            return (this.inflater.equals(that.getInflater()))
                    && ((this.parent == null) ? (that.getParent() == null) : this.parent.equals(that.getParent()))
                    && (this.attach == that.isAttached());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= inflater.hashCode();
        h *= 1000003;
        // A null parent contributes 0, and attach contributes 1231 or 1237, the values
        // Boolean.hashCode uses, which keeps hashCode in step with equals.
        h ^= (parent == null) ? 0 : parent.hashCode();
        h *= 1000003;
        h ^= attach ? 1231 : 1237;
        return h;
    }

}
