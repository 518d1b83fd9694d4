/*
 * Builds OkHttp requests whose url first goes through UrlPrefixes.resolveUrl, using the context
 * held by the SwordConfig instance.
 */
package com.peltetia.lib.sword.request;

import com.peltetia.lib.smartutils.data.UrlPrefixes;
import com.peltetia.lib.sword.callback.RequestBuilder;
import com.peltetia.lib.sword.config.SwordConfig;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Requests to the server's urls, which may start with a prefix nickname (see {@link UrlPrefixes}).
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static Request.Builder newBuilder(String url) {
        return new Request.Builder().url(UrlPrefixes.resolveUrl(SwordConfig.getInstance().getContext(), url));
    }

    /**
     * A POST with an empty form to the url, built when the sword is sent.
     */
    public static RequestBuilder forUrl(final String url) {
        // The lambda runs on every call, so each call resolves the url again and makes a fresh
        // Request instead of reusing one.
        return () -> newBuilder(url).post(new FormBody.Builder().build()).build();
    }
}
