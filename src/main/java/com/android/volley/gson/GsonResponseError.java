/*
 * Wraps a Volley error with parsed ErrorDetails next to the raw response, and offers static
 * helpers that read a status or message from any VolleyError. Status lookups prefer the details'
 * status and fall back to the HTTP status code.
 */
package com.android.volley.gson;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class GsonResponseError extends VolleyError {

    public final ErrorDetails details;

    public GsonResponseError(NetworkResponse response, ErrorDetails errorDetails) {
        super(response);
        this.details = errorDetails;
    }

    /**
     * When details exist, their status alone decides. For example, details.status 400 with HTTP
     * 500 and statusCode 500 returns false, because the network response is never consulted.
     */
    public static boolean hasStatus(VolleyError error, int statusCode) {
        if (error != null) {
            if (error instanceof GsonResponseError) {
                if (((GsonResponseError) error).details != null) {
                    return ((GsonResponseError) error).details.status == statusCode;
                }
            }

            if (error.networkResponse != null && error.networkResponse.statusCode == statusCode) {
                return true;
            }
        }

        return false;
    }

    public static String getErrorMessage(VolleyError error) {
        if (error != null && error instanceof GsonResponseError) {
            return ((GsonResponseError) error).details.getMessage();
        }
        return null;
    }

    /**
     * Returns -1 for a null error, and for a plain VolleyError that has no network response.
     */
    public static int getStatus(VolleyError error) {
        if (error != null) {
            if (error instanceof GsonResponseError && ((GsonResponseError) error).details != null) {
                return ((GsonResponseError) error).details.status;
            }
            if (error.networkResponse != null) {
                return error.networkResponse.statusCode;
            }
        }

        return -1;
    }
}
