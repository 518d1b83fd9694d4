package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Fabric's Crashlytics (com.crashlytics.sdk.android:crashlytics, not served by any registry).
 * Nothing is sent anywhere: log lines and exceptions go to logcat only.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority < Log.VERBOSE || priority > Log.ASSERT ? Log.DEBUG : priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
