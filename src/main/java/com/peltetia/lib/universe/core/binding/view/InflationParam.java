package com.peltetia.lib.universe.core.binding.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InflationParam {

    /**
     * Detached variant; the view is inflated against parent for layout params but not added.
     */
    public static InflationParam create(LayoutInflater inflater, ViewGroup parent) {
        return new AutoInflationParam(inflater, parent, false);
    }

    /**
     * Attached variant; inflate2 adds the view to parent when parent is non-null.
     */
    public static InflationParam createAttached(LayoutInflater inflater, ViewGroup parent) {
        return new AutoInflationParam(inflater, parent, true);
    }

    /**
     * Inflate the layout using {@link android.view.LayoutInflater#inflate(int, ViewGroup, boolean)}
     * if {@link #isAttached} is false or the layout is inflated and attached to parent
     * for true {@link #isAttached}
     *
     * @param layoutId id of the layout to inflate
     * @return inflated view
     * @see #createAttached
     */
    public View inflate2(int layoutId) {
        final ViewGroup parent = getParent();
        View view;
        // Without a parent there is nothing to attach to, so attached mode falls back to plain
        // inflation.
        if (parent == null || !isAttached()) {
            view = getInflater().inflate(layoutId, parent, false);
        } else {
            // Inflates without attaching so the returned view is the inflated root, which is then
            // added explicitly.
            view = getInflater().inflate(layoutId, parent, false);
            parent.addView(view);
        }
        return view;
    }

    public abstract LayoutInflater getInflater();

    public abstract ViewGroup getParent();

    public abstract boolean isAttached();

}
