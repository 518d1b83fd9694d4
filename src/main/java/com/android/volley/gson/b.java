package com.android.volley.gson;

/**
 * Error details read from a failed reply's body: the status code the server gave and its message.
 */
public class b {

    public final int b;
    private final String message;

    public b(int status, String message) {
        this.b = status;
        this.message = message;
    }

    public String b() {
        return message;
    }
}
