package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' SignUpEvent (not served by any registry).
 */
public class SignUpEvent extends AnswersEvent<SignUpEvent> {
    /**
     * Predefined attributes in Answers; custom ones here.
     */
    public SignUpEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public SignUpEvent putSuccess(boolean success) {
        return putCustomAttribute("success", Boolean.toString(success));
    }
}
