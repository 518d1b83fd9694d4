/*
 * Opens GET requests with OkHttp for items. It adds any headers from an optional provider, plus a
 * Range header that starts at the bytes already downloaded. Timeouts from the item's retry policy
 * override the shared client's for that call through a derived client. A 2xx response is wrapped
 * in OkHttpResponse; any other response is closed and thrown as an exception carrying its code and
 * message. Checked exceptions leave unchecked, so open declares none.
 */
package com.peltetia.lib.ford.network;

import com.peltetia.lib.ford.FordItem;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpNetworkClient implements NetworkClient {
    private OkHttpClient client;
    private HeadersProvider headersProvider;

    public OkHttpNetworkClient() {
        this(null);
    }

    public OkHttpNetworkClient(HeadersProvider headersProvider) {
        this(headersProvider, createDefaultClient());
    }

    public OkHttpNetworkClient(HeadersProvider headersProvider, OkHttpClient client) {
        this.headersProvider = headersProvider;
        this.client = client;
    }

    /**
     * 10 s connect, 20 s read, and request and response headers logged but not bodies.
     */
    public static OkHttpClient createDefaultClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Override
    public DownloadResponse open(FordItem item) {
        Request request = buildRequest(item);
        return execute(clientFor(item).newCall(request));
    }

    private OkHttpClient clientFor(FordItem item) {
        RetryPolicy retryPolicy = item.getRetryPolicy();
        int connectTimeout = retryPolicy.getConnectTimeout();
        int readTimeout = retryPolicy.getReadTimeout();
        // -1 from the policy means keep the shared client's value. Example: after one
        // BackoffRetryPolicy retry, read is 30000 ms and connect stays at the shared client's 10
        // s.
        if (connectTimeout == -1 && readTimeout == -1) {
            return this.client;
        }
        // newBuilder derives a client that shares the original's connection pool and dispatcher.
        OkHttpClient.Builder builder = this.client.newBuilder();
        if (connectTimeout != -1) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != -1) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    protected DownloadResponse execute(Call networkCall) {
        try {
            return wrapResponse(networkCall.execute());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    protected OkHttpResponse wrapResponse(Response response) {
        try {
            int code = response.code();
            if (code >= 200 && code < 300) {
                return new OkHttpResponse(response);
            }
            // A non-2xx response is closed before this throws.
            response.close();
            // Example: a 404 with message "Not Found" throws an exception whose message is "'404'
            // Not Found". It is checked, so the catch below rethrows it unchecked.
            throw new Exception(String.format("'%d' %s", new Object[]{Integer.valueOf(code), response.message()}));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Request buildRequest(FordItem item) {
        Request.Builder request = new Request.Builder().url(item.getUrl()).get();
        applyHeaders(request, item);
        return request.build();
    }

    protected void applyHeaders(Request.Builder builder, FordItem item) {
        Headers headers = resolveHeaders(item);
        if (headers != null) {
            // builder.headers replaces every header set so far on the request builder.
            builder.headers(headers);
        }
        // Set last so a provider cannot override it. Example: 1024 bytes saved gives
        // "bytes=1024-", and 0 asks for the whole body.
        builder.header("Range", "bytes=" + item.getDownloadedSize() + "-");
    }

    private Headers resolveHeaders(FordItem item) {
        if (this.headersProvider != null) {
            return this.headersProvider.headersFor(item);
        }
        return null;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
