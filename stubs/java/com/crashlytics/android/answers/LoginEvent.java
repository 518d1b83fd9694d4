package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' LoginEvent (not served by any registry).
 */
public class LoginEvent extends AnswersEvent<LoginEvent> {
    /**
     * Predefined attributes in Answers; custom ones here.
     */
    public LoginEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return putCustomAttribute("success", Boolean.toString(success));
    }
}
