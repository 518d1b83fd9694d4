/*
 * Verifies the phone number through a header-verification request when AppConfig enables it, as a
 * single registry operation under a random key made once per process. load starts a request only
 * if none is registered; otherwise, or when the feature is disabled, it reports failure at once. A
 * successful response, or a code 500 error whose response message parses as JSON, goes through
 * handleVerifyResponse. That method reports the msisdn and key only when success is true and the
 * network is connected.
 */
package ir.quavilin.peltetia.universe.user.verify;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.error.SwordException;
import com.peltetia.lib.sword.request.RequestFactory;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.operation.RegistryItem;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

import okhttp3.Request;

import org.json.JSONObject;

public class NumberLoginRequest extends SwordRegistryItem<NumberVerifyResponse> {


    /**
     * A random UUID made once when the class loads, so the registry key changes on each process
     * run but stays fixed within one.
     */
    static final String cacheKey = UUID.randomUUID().toString();

    private NumberLoginSource callback;


    protected NumberLoginRequest(String key, NumberLoginSource callback) {
        super(key);
        this.callback = callback;
    }

    public static NumberLoginRequest getInstance() {
        return (NumberLoginRequest) RegistryItem.get(cacheKey);
    }

    public static void load(NumberLoginSource callback) {
        // A call made while a request is registered fails at once for the new caller; the pending
        // request keeps its original callback.
        if (AppConfig.getHeaderVerify().enabled) {

            NumberLoginRequest operation = getInstance();
            if (operation == null) {
                put(cacheKey, new NumberLoginRequest(cacheKey, callback)).load();
            } else {
                callback.onFailure();

            }
        } else
            callback.onFailure();
    }

    public void onResult(NumberVerifyResponse result) {
        handleVerifyResponse(result);
    }


    @Override
    public void onError(Exception exception) {
        // Unregistered first so that a later load can start a new request.
        unregister();

        Log.i("VerifyHeaderException", exception.toString());

        int code = ErrorUtils.getErrorCode(exception);

        // the server may still return the verification result inside an error response
        if (code == 500) {
            try {
                // A non-SwordException cast, unparseable text, or a missing success or msisdn
                // field all land in the catch and report failure; key is not read on this path, so
                // it stays null.
                String data = ((SwordException) exception).getResponse().networkResponse().message();
                JSONObject jsonObject = new JSONObject(data);
                NumberVerifyResponse response = new NumberVerifyResponse();
                response.success = jsonObject.getBoolean("success");
                response.msisdn = jsonObject.getString("msisdn");
                handleVerifyResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure();
            }
        } else
            callback.onFailure();
    }

    private void handleVerifyResponse(NumberVerifyResponse result) {
        // Both conditions must hold; for example, success true while offline still reports
        // failure.
        if (result.success && CommonUtils.isNetworkConnected(AppContext.getContext())) {
            callback.onSuccess(result.msisdn, result.key);
        } else
            callback.onFailure();
    }

    @Override
    public void onSuccess(NumberVerifyResponse o) {
        // Unregistered before the result is handled, the same as on error.
        unregister();
        onResult(o);
    }

    @Override
    protected Sword<NumberVerifyResponse> createLoader() {
        return Sword.fromRequestBuilder(NumberLoginRequest::createRequest
                , NumberVerifyResponse.class, this).build();
    }

    private static Request createRequest() {
        // The URL comes from AppConfig's header-verify settings and is read each time a request is
        // built.
        return RequestFactory.newBuilder(AppConfig.getHeaderVerify().url).build();
    }
}
