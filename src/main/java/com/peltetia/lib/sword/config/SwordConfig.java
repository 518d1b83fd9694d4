/*
 * Holds the shared network setup in a static singleton. init builds it with an OkHttp client, and
 * requests read the client, Gson, delivery, handlers and interceptor through getInstance, which
 * returns null before init. Calling init again replaces the whole instance, so a Gson, interceptor
 * or handlers set before are lost. The setters return the instance so they chain after init.
 */
package com.peltetia.lib.sword.config;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.peltetia.lib.sword.delivery.ResponseDelivery;
import com.peltetia.lib.sword.error.ErrorBody;
import com.peltetia.lib.sword.handler.CallInterceptor;
import com.peltetia.lib.sword.handler.ErrorHandler;
import com.peltetia.lib.sword.system.SwordListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The settings every {@link com.peltetia.lib.sword.Sword} starts from: the HTTP client (with a
 * disk cache), the Gson that parses replies, the app's listener (headers sent and read), the
 * interceptor that holds requests until init is done and the handlers of error status codes.
 * Set up once by the application through {@link #init(Context, SwordListener)}.
 */
public class SwordConfig {
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static SwordConfig instance;

    private final Context context;
    private final OkHttpClient client;
    private final SwordListener listener;
    private final ResponseDelivery delivery = new ResponseDelivery();
    /**
     * Keyed by HTTP status code, with one handler per code; a later add replaces the earlier one.
     */
    private final SparseArray<ErrorHandler> errorHandlers = new SparseArray<>();
    /**
     * setGson replaces this; until then it is a plain Gson.
     */
    private Gson gson = new Gson();
    private CallInterceptor callInterceptor;
    private boolean debug;

    private SwordConfig(Context context, SwordListener listener) {
        // The application context is kept so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.client = new OkHttpClient.Builder()
                .cache(new Cache(new File(this.context.getCacheDir(), "sword"), CACHE_SIZE))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static SwordConfig init(Context context, SwordListener listener) {
        instance = new SwordConfig(context, listener);
        return instance;
    }

    public static SwordConfig getInstance() {
        return instance;
    }

    public SwordConfig setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public SwordConfig setCallInterceptor(CallInterceptor callInterceptor) {
        this.callInterceptor = callInterceptor;
        return this;
    }

    public SwordConfig addErrorHandler(int code, ErrorHandler handler) {
        errorHandlers.put(code, handler);
        return this;
    }

    public SwordConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Gson getGson() {
        return gson;
    }

    public ResponseDelivery getDelivery() {
        return delivery;
    }

    public Type getDefaultFailureType() {
        return ErrorBody.class;
    }

    public ErrorHandler getErrorHandler(int code) {
        // Null when no handler was added for this code.
        return errorHandlers.get(code);
    }

    public CallInterceptor getCallInterceptor() {
        return callInterceptor;
    }

    /**
     * Returns the listener that was passed to init.
     */
    public SwordListener getRequestLogger() {
        return listener;
    }

    public boolean isDebug() {
        return debug;
    }
}
