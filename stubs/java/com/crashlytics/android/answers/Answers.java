package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers, not served by any registry).
 * Events are not sent anywhere: they are written to logcat.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    /**
     * Always this one instance, unlike Answers, which needs Fabric set up first.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        Log.d("Answers", String.valueOf(event));
    }
}
