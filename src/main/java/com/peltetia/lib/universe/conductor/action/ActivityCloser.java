/*
 * A transition that finishes its target, cast to an Activity, on both attach and detach; a target
 * that is not an Activity makes the cast throw ClassCastException.
 */
package com.peltetia.lib.universe.conductor.action;

import android.app.Activity;

import com.peltetia.lib.universe.core.context.Transition;
import com.peltetia.lib.universe.core.context.TransitionTarget;

public class ActivityCloser extends Transition {
    @Override
    public void onAttach(TransitionTarget target) {
        ((Activity) target).finish();
    }

    @Override
    public void onDetach(TransitionTarget target) {
        ((Activity) target).finish();
    }
}
