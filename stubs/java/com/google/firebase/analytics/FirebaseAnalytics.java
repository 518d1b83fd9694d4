package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase analytics 16 (not served). Events are not sent anywhere: they are written to logcat.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * Ignores context; Firebase's own getInstance initialises from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
