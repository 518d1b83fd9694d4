/*
 * Gson fills the two fields from the "success" and "message" keys. A missing success key leaves
 * false, and a missing message leaves null.
 */
package ir.quavilin.peltetia.universe.appreport;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an app or comment report: whether it was taken, and a message when not.
 */
public class AppReportResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccessful() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
