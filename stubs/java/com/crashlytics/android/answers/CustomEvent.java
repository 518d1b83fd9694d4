package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' CustomEvent (not served by any registry).
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        // Name kept among attributes here.
        attributes.put("eventName", eventName);
    }
}
