/*
 * One suggestion: its text and whether it came from stored history, which decides the adapter's
 * icon. The one-argument constructor marks the query as not from history.
 */
package com.peltetia.lib.search;

public class SearchQuery {
    private String text;
    private boolean fromHistory;

    public SearchQuery(String text) {
        this(text, false);
    }

    public SearchQuery(String text, boolean fromHistory) {
        this.text = text;
        this.fromHistory = fromHistory;
    }

    public String getText() {
        return text;
    }

    public boolean isFromHistory() {
        return fromHistory;
    }
}
