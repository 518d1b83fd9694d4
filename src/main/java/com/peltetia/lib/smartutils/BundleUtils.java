/*
 * Reads or creates a Fragment's argument Bundle, and checks that an Intent's extras or a
 * Fragment's arguments hold every required key, throwing a RuntimeException that names the first
 * missing key.
 */
package com.peltetia.lib.smartutils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class BundleUtils {
    @NonNull
    public static Bundle getOrCreateArguments(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            // The new Bundle is attached to the fragment, so later puts into the returned Bundle
            // reach it.
            fragment.setArguments(arguments);
        }
        return arguments;
    }


    public static Bundle requireExtras(Intent intent, String... what) {
        if (intent == null)
            throw new RuntimeException("intent mustn't be null");

        Bundle extras = intent.getExtras();
        // When there are no extras, an empty Bundle is checked against the required keys.
        if (extras == null)
            extras = new Bundle();

        for (String arg : what) {
            if (!extras.containsKey(arg))
                throw new RuntimeException("intent doesn't contain '" + arg + "' argument");
        }
        // With no keys requested and no extras, the empty Bundle is returned.
        return extras;
    }

    public static Bundle requireArguments(Fragment fragment, String... what) {
        Bundle arguments = fragment.getArguments();
        // Unlike requireExtras, missing arguments throw even when no keys are required.
        if (arguments == null)
            throw new RuntimeException("fragment's has no arguments");

        for (String arg : what) {
            if (!arguments.containsKey(arg))
                throw new RuntimeException("fragment doesn't contain '" + arg + "' argument");
        }
        return arguments;
    }
}
