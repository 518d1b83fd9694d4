/*
 * Gson model of an error reply, with a readable toString that SwordException puts into its
 * message.
 */
package com.peltetia.lib.sword.error;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a non-2xx reply: a status code of the server's own and a message for the user.
 */
public class ErrorBody {
    /**
     * Parsing accepts "s" or "status"; the boxed type stays null when the field is absent.
     */
    @SerializedName(value = "s", alternate = "status")
    private Integer status;
    @SerializedName(value = "m", alternate = "message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorBody{status=" + status + ", message=" + message + "}";
    }
}
