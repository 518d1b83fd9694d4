package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' ContentViewEvent (not served by any registry).
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    /**
     * Kept among custom attributes here; Answers keeps these as predefined ones.
     */
    public ContentViewEvent putContentId(String contentId) {
        return putCustomAttribute("contentId", contentId);
    }

    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ContentViewEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
