/*
 * Declares the single method that produces the okhttp Request to send.
 */
package com.peltetia.lib.sword.callback;

import okhttp3.Request;

/**
 * Builds the request of a sword when it is sent, so values read here are current.
 */
public interface RequestBuilder {
    Request buildRequest();
}
