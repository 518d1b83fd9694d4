/*
 * A transition that starts its intent as an activity when attached. The host must be an Activity
 * because onAttach casts it, and detaching does nothing.
 */
package com.peltetia.lib.universe.core.context;

import android.app.Activity;
import android.content.Intent;

public class IntentLauncher extends Transition {
    private Intent intent;

    public IntentLauncher(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onAttach(TransitionTarget host) {
        ((Activity) host).startActivity(intent);
    }

    @Override
    public void onDetach(TransitionTarget host) {
    }
}
