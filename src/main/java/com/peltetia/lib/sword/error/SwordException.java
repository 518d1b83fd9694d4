/*
 * Wraps a failed reply with its parsed error body. The message reads, for example, "HTTP 404
 * ErrorBody{status=7, message=x}", or just "HTTP 404" without a body. The response must be
 * non-null, since its code is read.
 */
package com.peltetia.lib.sword.error;

import okhttp3.Response;

/**
 * A reply that was not successful, or whose body could not be parsed.
 */
public class SwordException extends Exception {
    /**
     * Transient, so Java serialization skips the response but keeps the error.
     */
    private final transient Response response;
    private final ErrorBody error;

    public SwordException(Response response, ErrorBody error) {
        this(response, error, null);
    }

    public SwordException(Response response, ErrorBody error, Exception cause) {
        super("HTTP " + response.code() + (error == null ? "" : " " + error), cause);
        this.response = response;
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public ErrorBody getError() {
        return error;
    }
}
