/*
 * Describes one HTTP call made with OkHttp and routes its outcome to a SwordCallback through a
 * ResponseDelivery. fromRequest and fromRequestBuilder start from the defaults in SwordConfig, and
 * build adds the configured global headers. execute first replays a parked result or offers the
 * call to the configured CallInterceptor; otherwise it enqueues the call. onResponse and onFailure
 * then parse the body with Gson and post either the data or a SwordException. PendingData holds a
 * parsed result when the interceptor takes over after a response.
 */
package com.peltetia.lib.sword;

import android.util.Log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.peltetia.lib.sword.callback.RequestBuilder;
import com.peltetia.lib.sword.callback.ResultListener;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.delivery.ResponseDelivery;
import com.peltetia.lib.sword.handler.CallInterceptor;
import com.peltetia.lib.sword.handler.ErrorHandler;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.error.ErrorBody;
import com.peltetia.lib.sword.error.SwordException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an HTTP request and delivers its result.
 *
 * @param <T> the type of response this sword deals with.
 */
@AutoValue
public abstract class Sword<T> implements Callback {

    private static String logTag = "Sword ";
    public abstract Request getRequest();
    public abstract Type getType();
    public abstract SwordCallback<T> getCallback();
    public abstract ResponseDelivery getDelivery();
    public abstract Type getFailureType();
    public abstract Gson getGson();
    public abstract OkHttpClient getClient();
    /**
     * Set by execute only when a network call is actually enqueued. Until then cancel does
     * nothing, and equals and hashCode ignore this field.
     */
    private Call call;
    /**
     * If {@code true} intercept interfaces won't be called and {@link Sword} will not work with cache
     */
    public abstract boolean getByPassInit();
    /**
     * When true, a successful response is first offered to the interceptor. If the interceptor
     * takes over, the data is parked in PendingData, and a later execute delivers it.
     */
    public abstract boolean getDoInitAfterResponse();
    abstract PendingData<T> getPendingData();

    public abstract RequestBuilder getRequestBuilder();

    Sword() {
    }

    public static <T> SwordBuilder<T> fromRequest(Request request, Type responseType, SwordCallback<T> callback) {
        return Sword.<T>newBuilder2()
                .setRequest(request)
                .setType(responseType)
                .setCallback(callback);
    }

    public static <T> SwordBuilder<T> fromRequestBuilder(RequestBuilder requestBuilder, Type responseType, SwordCallback<T> callback) {
        return Sword.<T>newBuilder2()
                .setRequestBuilder(requestBuilder)
                .setType(responseType)
                .setCallback(callback);
    }

    /**
     * Reads delivery, failure type, Gson and client from SwordConfig at call time, so builders
     * made earlier keep their values if the config changes later. Both flags start false, and each
     * builder gets its own empty PendingData.
     */
    public static <T> SwordBuilder<T> newBuilder2() {
        return new AutoValueSword.AutoValueSwordBuilder<T>()
                .setDelivery(SwordConfig.getInstance().getDelivery())
                .setFailureType(SwordConfig.getInstance().getDefaultFailureType())
                .setGson(SwordConfig.getInstance().getGson())
                .setClient(SwordConfig.getInstance().getClient())
                .setByPassInit(false)
                .setDoInitAfterResponse(false)
                .setPendingData(new PendingData<T>());
    }

    public abstract SwordBuilder<T> toBuilder();

    public void execute() {
        // The order matters: a parked value is replayed first, then the interceptor is asked, and
        // a network call is made only if both decline.
        if (getDoInitAfterResponse() && getPendingData().getValue() != null) {
            deliverSuccess(getPendingData().getValue());
        } else if (!tryDeliverCached()) {
            // A new Call each time; with a RequestBuilder, buildRequest2 asks it for a Request
            // here.
            call = getClient().newCall(buildRequest2());
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Logging runs before the status check. Anything the logger throws is rethrown as
        // RuntimeException, and the response is then neither handled nor closed here.
        logResponse(buildRequest2(), response);

        if (response.isSuccessful()) {
            this.handleSuccess(response);
        } else {
            // A handler registered for this status code takes over. The response is closed before
            // the handler receives it.
            final ErrorHandler handler = SwordConfig.getInstance().getErrorHandler(response.code());
            if (handler != null) {
                response.close();
                Log.d(logTag, "handleFailure: close1");
                handler.handle(this, response);
            } else {
                this.handleFailure(response);
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network errors, timeouts and cancellation arrive here as IOException.
        getDelivery().postFailure(getCallback(), e);
    }

    private void handleSuccess(Response response) {
        //noinspection ConstantConditions
        T data = null;

        try {
            // Parse errors reach the catch below and are posted as a SwordException wrapping the
            // cause. So does anything thrown while delivering inside this try.
            data = parseBody(response, this.getType());
            if (getDoInitAfterResponse()) {
                //the onResponse of this object was called so just tell the cached events to be delivered
                if (tryDeliverPending(true)) {
                    // The interceptor took over, so the parsed data is parked instead of
                    // delivered.
                    getPendingData().setValue(data);
                } else {
                    deliverSuccess(data);
                }
            } else {
                deliverSuccess(data);
            }
        } catch (final Exception e) {
            if (SwordConfig.getInstance().isDebug()) {
                e.printStackTrace();
            }
            getDelivery().postFailure(getCallback(), new SwordException(response, null, e));
        } finally {
            Log.d(logTag, "handleFailure: close2");
            // Closing in finally releases the response whether parsing succeeded or not.
            response.close();
        }
    }

    private void deliverSuccess(T data) {
        // A ResultListener gets onResult synchronously on this thread, before the delivery posts
        // the same data.
        if (getCallback() instanceof ResultListener) {
            ((ResultListener) getCallback()).onResult(data);
        }
        getDelivery().postSuccess(getCallback(), data);
    }

    private void handleFailure(Response response) {
        //non-successful response; its body may describe the error
        ErrorBody error = null;
        try {
            final Type type = this.getFailureType();
            // With no failure type, or an error body that fails to parse, error stays null and the
            // SwordException carries only the response.
            if (type != null) {
                try {
                    error = parseBody(response, type);
                    Log.d(logTag, "handleFailure: error=" + error);
                } catch (Exception e) {
                    if (SwordConfig.getInstance().isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            getDelivery().postFailure(getCallback(), new SwordException(response, error));
        } finally {
            Log.d(logTag, "handleFailure: close1");
            response.close();
        }
    }

    private <D> D parseBody(Response response, Type type) throws IOException {
        // string() reads the whole body and can be consumed only once per response.
        final String data = response.body().string();
        if (SwordConfig.getInstance().isDebug()) {
            Log.d(logTag, "getData: " + data + "\ntype=" + type);
        }

        // Parsing uses this instance's getGson.
        return getGson().fromJson(data, type);
    }

    public void cancel() {
        if (call != null)
            call.cancel();
    }

    /**
     * A single mutable value, shared by a Sword and any copy made through toBuilder; null means
     * nothing is parked.
     */
    static class PendingData<T> {
        private T value;

        public T getValue() {
            return value;
        }

        public PendingData<T> setValue(T value) {
            this.value = value;
            return this;
        }
    }

    /**
     * Lets the call interceptor take over the call, if it wants to.
     *
     * @return true if the interceptor took over the call, else false
     */
    private boolean tryDeliverCached() {
        return tryDeliverPending(false);
    }

    /**
     * afterInit is true only when called from handleSuccess, and then the interceptor's prepare
     * runs before it is asked. byPassInit skips the interceptor entirely.
     */
    private boolean tryDeliverPending(boolean afterInit) {
        if (getByPassInit()) {
            return false;
        }

        final CallInterceptor interceptor = SwordConfig.getInstance().getCallInterceptor();
        if (interceptor != null) {
            if (afterInit) {
                interceptor.prepare();
            }

            if (interceptor.shouldDeliverCached() || interceptor.shouldIntercept()) {
                // The interceptor receives this Sword and decides how to deliver. Returning true
                // stops execute from making a network call.
                interceptor.intercept(this, null);
                return true;
            }
        }
        return false;
    }

    private void logResponse(Request request, Response response) {
        try {
            SwordConfig.getInstance()
                    .getRequestLogger()
                    .onResponse(request, response);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * A fixed request wins over the builder. With neither set, this throws
     * IllegalArgumentException.
     */
    private Request buildRequest2() {
        if (getRequest() != null) {
            return getRequest();
        } else if (getRequestBuilder() != null) {
            return getRequestBuilder().buildRequest();
        } else {
            throw new IllegalArgumentException("one of the request or requestBuilder fields must not be null");
        }
    }

    @com.google.auto.value.AutoValue.Builder
    public static abstract class SwordBuilder<T> {
        public abstract SwordBuilder<T> setGson(Gson value);

        public abstract SwordBuilder<T> setRequestBuilder(RequestBuilder value);

        /**
         * Builds once. Then, if SwordConfig supplies global headers, it copies the request, sets
         * each header (replacing any with the same name) and builds again with that fixed request.
         * A header name with several values keeps only its last value. For a RequestBuilder-based
         * Sword this fixes the request at build time, because buildRequest2 prefers the stored
         * request.
         */
        public Sword<T> build() {
            final Sword<T> sword = autoBuild();
            final Headers defaultHeaders = SwordConfig.getInstance().getRequestLogger().getGlobalHeaders();
            if (defaultHeaders != null) {
                final Request.Builder builder = sword.buildRequest2().newBuilder();
                for (String name : defaultHeaders.names()) {
                    builder.header(name, defaultHeaders.get(name));
                }
                return sword.toBuilder()
                        .setRequest(builder.build())
                        .autoBuild();
            } else {
                return sword;
            }
        }

        public abstract SwordBuilder<T> setCallback(SwordCallback<T> callback);

        abstract SwordBuilder<T> setPendingData(PendingData<T> pendingData);

        public abstract SwordBuilder<T> setType(Type type);

        public abstract SwordBuilder<T> setClient(OkHttpClient client);

        public abstract SwordBuilder<T> setRequest(Request request);

        public abstract SwordBuilder<T> setByPassInit(boolean byPassInit);

        abstract Sword<T> autoBuild();

        public abstract SwordBuilder<T> setFailureType(Type failureType);

        public abstract SwordBuilder<T> setDoInitAfterResponse(boolean doInit);
    }
}
