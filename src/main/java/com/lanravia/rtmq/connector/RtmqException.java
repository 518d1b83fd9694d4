/*
 * Unchecked exception for connector errors, created with no details, with a message or with a
 * cause.
 */
package com.lanravia.rtmq.connector;

public class RtmqException extends RuntimeException {
    public RtmqException() {
    }

    public RtmqException(String message) {
        super(message);
    }

    public RtmqException(Throwable cause) {
        super(cause);
    }
}
