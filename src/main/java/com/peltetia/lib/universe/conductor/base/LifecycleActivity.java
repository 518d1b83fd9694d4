/*
 * Activity registered with ActivityLifecycle from onResume until onPause, so it is listed only
 * while resumed.
 */
package com.peltetia.lib.universe.conductor.base;

import android.app.Activity;

import com.peltetia.lib.universe.core.lifecycle.ActivityLifecycle;
import com.peltetia.lib.universe.core.context.TransitionTarget;

public class LifecycleActivity extends Activity implements TransitionTarget {
    @Override
    protected void onResume() {
        super.onResume();

        ActivityLifecycle.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ActivityLifecycle.unregister(this);
    }

}
