package com.android.volley.gson;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class GsonResponseError extends VolleyError {

    public final b b;

    public GsonResponseError(NetworkResponse response, b errorDetails) {
        super(response);
        this.b = errorDetails;
    }

    /**
     * Matches when the parsed error details carry the given status; if details are absent, falls
     * back to the raw HTTP status. Null error never matches.
     */
    public static boolean a(VolleyError error, int statusCode) {
        if (error != null) {
            if (error instanceof GsonResponseError) {
                if (((GsonResponseError) error).b != null) {
                    return ((GsonResponseError) error).b.b == statusCode;
                }
            }

            if (error.networkResponse != null && error.networkResponse.statusCode == statusCode) {
                return true;
            }
        }

        return false;
    }

    public static String a(VolleyError error) {
        if (error != null && error instanceof GsonResponseError) {
            // Assumes the details object is set; a GsonResponseError built with null details
            // throws here.
            return ((GsonResponseError) error).b.b();
        }
        return null;
    }

    /**
     * Returns -1 when neither parsed details nor a network response give a status.
     */
    public static int b(VolleyError error) {
        if (error != null) {
            if (error instanceof GsonResponseError && ((GsonResponseError) error).b != null) {
                return ((GsonResponseError) error).b.b;
            }
            if (error.networkResponse != null) {
                return error.networkResponse.statusCode;
            }
        }

        return -1;
    }
}
