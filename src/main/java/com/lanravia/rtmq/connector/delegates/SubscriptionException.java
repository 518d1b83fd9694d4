/*
 * Unchecked error for a failed subscribe or unsubscribe, carrying the operation and a status code
 * taken either from a broker response or given directly; a status code of 500 marks it as an
 * internal error.
 */
package com.lanravia.rtmq.connector.delegates;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.actions.Response2;

public class SubscriptionException extends RuntimeException {

    private RtmqInstance.SubscriptionOperation operation;

    private int statusCode;


    public SubscriptionException(RtmqInstance.SubscriptionOperation operation, Response2 response) {
        super(response.getMessage());
        this.operation = operation;
        this.statusCode = response.getCode();
    }

    public SubscriptionException(RtmqInstance.SubscriptionOperation operation, String message, int statusCode) {
        super(message);
        this.operation = operation;
        this.statusCode = statusCode;
    }

    public boolean isInternalError() {
        return statusCode == 500;
    }
}
