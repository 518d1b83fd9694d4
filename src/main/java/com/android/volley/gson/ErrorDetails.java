/*
 * Immutable pair of a failure's numeric status and its message; the status is a public field, the
 * message is read through a getter.
 */
package com.android.volley.gson;

/**
 * Error details read from a failed reply's body: the status code the server gave and its message.
 */
public class ErrorDetails {

    public final int status;
    private final String message;

    public ErrorDetails(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
