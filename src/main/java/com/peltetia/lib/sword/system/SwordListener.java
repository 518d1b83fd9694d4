/*
 * Implemented on the app side and passed to SwordConfig.init, so one listener serves every request
 * the library sends.
 */
package com.peltetia.lib.sword.system;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's side of every request: the headers sent with each one and a look at each reply.
 */
public interface SwordListener {
    void onResponse(Request request, Response response);

    Headers getGlobalHeaders();
}
