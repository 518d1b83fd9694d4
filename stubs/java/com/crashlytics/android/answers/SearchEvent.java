package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' SearchEvent (not served by any registry).
 */
public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String query) {
        // Predefined in Answers, custom here.
        return putCustomAttribute("query", query);
    }
}
