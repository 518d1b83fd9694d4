/*
 * An immutable Sword that keeps its eleven request settings in final fields, with value-based
 * equals and hashCode. Sword.newBuilder2 creates an empty AutoValueSwordBuilder and fills in
 * defaults. The setters reject null for required settings, and autoBuild checks that every
 * required setting is present before calling the private constructor. toBuilder copies all fields
 * back into a builder, which lets Sword.SwordBuilder.build swap in a request with extra headers
 * and build again.
 */
package com.peltetia.lib.sword;

import com.google.gson.Gson;
import com.peltetia.lib.sword.callback.RequestBuilder;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.delivery.ResponseDelivery;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class AutoValueSword<T> extends Sword<T> {
    /**
     * request, failureType and requestBuilder may be null. Every other reference field is non-null
     * once built, because autoBuild checks it.
     */
    private final Request request;
    private final Type type;
    private final SwordCallback<T> callback;
    private final ResponseDelivery delivery;
    private final Type failureType;
    private final Gson gson;
    private final OkHttpClient client;
    /**
     * A mutable holder: toBuilder passes the same reference along, so a rebuilt Sword shares it.
     * PendingData has no equals of its own, so equals compares it by identity.
     */
    private final PendingData<T> pendingData;
    private final boolean byPassInit;
    private final boolean doInitAfterResponse;
    private final RequestBuilder requestBuilder;

    /**
     * Only AutoValueSwordBuilder.autoBuild calls this, after it has checked the required values.
     */
    private AutoValueSword(
            Request request,
            Type type,
            SwordCallback<T> callback,
            ResponseDelivery delivery,
            Type failureType,
            Gson gson,
            OkHttpClient client,
            PendingData<T> pendingData,
            boolean byPassInit,
            boolean doInitAfterResponse,
            RequestBuilder requestBuilder) {
        this.request = request;
        this.type = type;
        this.callback = callback;
        this.delivery = delivery;
        this.failureType = failureType;
        this.gson = gson;
        this.client = client;
        this.pendingData = pendingData;
        this.byPassInit = byPassInit;
        this.doInitAfterResponse = doInitAfterResponse;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public SwordCallback<T> getCallback() {
        return callback;
    }

    @Override
    public ResponseDelivery getDelivery() {
        return delivery;
    }

    @Override
    public Type getFailureType() {
        return failureType;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }

    @Override
    PendingData<T> getPendingData() {
        return pendingData;
    }

    @Override
    public boolean getByPassInit() {
        return byPassInit;
    }

    @Override
    public boolean getDoInitAfterResponse() {
        return doInitAfterResponse;
    }

    @Override
    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    /**
     * Labels pendingData as pendingDataForAfterInit and uses each field's own toString.
     */
    @Override
    public String toString() {
        return "Sword{"
                + "request=" + request + ", "
                + "type=" + type + ", "
                + "callback=" + callback + ", "
                + "delivery=" + delivery + ", "
                + "failureType=" + failureType + ", "
                + "gson=" + gson + ", "
                + "client=" + client + ", "
                + "pendingDataForAfterInit=" + pendingData + ", "
                + "byPassInit=" + byPassInit + ", "
                + "doInitAfterResponse=" + doInitAfterResponse + ", "
                + "requestBuilder=" + requestBuilder
                + "}";
    }

    /**
     * Accepts any Sword and compares through its getters, not only this class. Nullable fields get
     * a null-safe check; the others call equals directly because autoBuild has rejected nulls.
     * Comparing callback, delivery, gson and client therefore depends on those types' own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Sword) {
            Sword<?> that = (Sword<?>) o;
            return (this.request == null ? that.getRequest() == null : this.request.equals(that.getRequest()))
                    && this.type.equals(that.getType())
                    && this.callback.equals(that.getCallback())
                    && this.delivery.equals(that.getDelivery())
                    && (this.failureType == null ? that.getFailureType() == null : this.failureType.equals(that.getFailureType()))
                    && this.gson.equals(that.getGson())
                    && this.client.equals(that.getClient())
                    && this.pendingData.equals(that.getPendingData())
                    && this.byPassInit == that.getByPassInit()
                    && this.doInitAfterResponse == that.getDoInitAfterResponse()
                    && (this.requestBuilder == null ? that.getRequestBuilder() == null : this.requestBuilder.equals(that.getRequestBuilder()));
        }
        return false;
    }

    /**
     * Folds in each field in the same order as equals: multiply by 1000003, then XOR in the
     * field's hash. Null counts as 0, and booleans count as 1231 or 1237 like Boolean.hashCode.
     * After the first step h1 is 1000003 XOR the request hash. Int overflow simply wraps, and
     * equal Swords always give equal hashes.
     */
    @Override
    public int hashCode() {
        int h1 = 1;
        h1 *= 1000003;
        h1 ^= (request == null) ? 0 : request.hashCode();
        h1 *= 1000003;
        h1 ^= type.hashCode();
        h1 *= 1000003;
        h1 ^= callback.hashCode();
        h1 *= 1000003;
        h1 ^= delivery.hashCode();
        h1 *= 1000003;
        h1 ^= (failureType == null) ? 0 : failureType.hashCode();
        h1 *= 1000003;
        h1 ^= gson.hashCode();
        h1 *= 1000003;
        h1 ^= client.hashCode();
        h1 *= 1000003;
        h1 ^= pendingData.hashCode();
        h1 *= 1000003;
        h1 ^= byPassInit ? 1231 : 1237;
        h1 *= 1000003;
        h1 ^= doInitAfterResponse ? 1231 : 1237;
        h1 *= 1000003;
        h1 ^= (requestBuilder == null) ? 0 : requestBuilder.hashCode();
        return h1;
    }

    /**
     * Copies every field, so changing the returned builder leaves this Sword as it is.
     */
    @Override
    public SwordBuilder<T> toBuilder() {
        return new AutoValueSwordBuilder<T>(this);
    }

    static final class AutoValueSwordBuilder<T> extends SwordBuilder<T> {
        private Request request;
        private Type type;
        private SwordCallback<T> callback;
        private ResponseDelivery delivery;
        private Type failureType;
        private Gson gson;
        private OkHttpClient client;
        private PendingData<T> pendingData;
        /**
         * Boxed so that autoBuild can tell an unset flag (null) from false.
         */
        private Boolean byPassInit;
        private Boolean doInitAfterResponse;
        private RequestBuilder requestBuilder;
        /**
         * The empty starting point used by Sword.newBuilder2, which then fills in the defaults.
         */
        AutoValueSwordBuilder() {
        }
        /**
         * The primitive flags are boxed when copied, so a builder made here already passes
         * autoBuild's flag checks.
         */
        private AutoValueSwordBuilder(Sword<T> source) {
            this.request = source.getRequest();
            this.type = source.getType();
            this.callback = source.getCallback();
            this.delivery = source.getDelivery();
            this.failureType = source.getFailureType();
            this.gson = source.getGson();
            this.client = source.getClient();
            this.pendingData = source.getPendingData();
            this.byPassInit = source.getByPassInit();
            this.doInitAfterResponse = source.getDoInitAfterResponse();
            this.requestBuilder = source.getRequestBuilder();
        }
        /**
         * No null check here, because a Sword may carry a RequestBuilder instead of a Request.
         */
        @Override
        public SwordBuilder<T> setRequest(Request request) {
            this.request = request;
            return this;
        }
        @Override
        public SwordBuilder<T> setType(Type type) {
            // Fails at once with NullPointerException rather than waiting for autoBuild to report
            // the property as missing.
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public SwordBuilder<T> setCallback(SwordCallback<T> callback) {
            if (callback == null) {
                throw new NullPointerException("Null callback");
            }
            this.callback = callback;
            return this;
        }
        /**
         * Not declared in SwordBuilder, so it can only be called on an AutoValueSwordBuilder
         * reference. That is why newBuilder2 calls it first in its chain, before the other setters
         * return the SwordBuilder type.
         */
        public SwordBuilder<T> setDelivery(ResponseDelivery delivery) {
            if (delivery == null) {
                throw new NullPointerException("Null delivery");
            }
            this.delivery = delivery;
            return this;
        }
        /**
         * Null is allowed: with no failure type, Sword.handleFailure skips parsing the error body.
         */
        @Override
        public SwordBuilder<T> setFailureType(Type failureType) {
            this.failureType = failureType;
            return this;
        }
        @Override
        public SwordBuilder<T> setGson(Gson gson) {
            if (gson == null) {
                throw new NullPointerException("Null gson");
            }
            this.gson = gson;
            return this;
        }
        @Override
        public SwordBuilder<T> setClient(OkHttpClient client) {
            if (client == null) {
                throw new NullPointerException("Null client");
            }
            this.client = client;
            return this;
        }
        /**
         * Package-private, so only code in this package can replace the holder.
         */
        @Override
        SwordBuilder<T> setPendingData(PendingData<T> pendingData) {
            if (pendingData == null) {
                throw new NullPointerException("Null pendingDataForAfterInit");
            }
            this.pendingData = pendingData;
            return this;
        }
        @Override
        public SwordBuilder<T> setByPassInit(boolean byPassInit) {
            // Takes a primitive, so once this is called the boxed flag can no longer be null.
            this.byPassInit = byPassInit;
            return this;
        }
        @Override
        public SwordBuilder<T> setDoInitAfterResponse(boolean doInitAfterResponse) {
            this.doInitAfterResponse = doInitAfterResponse;
            return this;
        }
        @Override
        public SwordBuilder<T> setRequestBuilder(RequestBuilder requestBuilder) {
            // Null is allowed, as for request; Sword.buildRequest2 throws later if both are null.
            this.requestBuilder = requestBuilder;
            return this;
        }
        /**
         * Collects every unset required property into one message, so missing type and client
         * gives "Missing required properties: type client". request and requestBuilder are not
         * checked here, so a Sword with neither still builds. It only fails once buildRequest2 is
         * reached.
         */
        @Override
        Sword<T> autoBuild() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (this.callback == null) {
                missing += " callback";
            }
            if (this.delivery == null) {
                missing += " delivery";
            }
            if (this.gson == null) {
                missing += " gson";
            }
            if (this.client == null) {
                missing += " client";
            }
            if (this.pendingData == null) {
                missing += " pendingDataForAfterInit";
            }
            if (this.byPassInit == null) {
                missing += " byPassInit";
            }
            if (this.doInitAfterResponse == null) {
                missing += " doInitAfterResponse";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueSword<T>(
                    this.request,
                    this.type,
                    this.callback,
                    this.delivery,
                    this.failureType,
                    this.gson,
                    this.client,
                    this.pendingData,
                    this.byPassInit,
                    this.doInitAfterResponse,
                    this.requestBuilder);
        }
    }
}
