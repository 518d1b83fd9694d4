/*
 * Sends a URL as a form POST to the intent route and hands the decoded IntentResponse to a
 * ResolveCallback. One static request id keys the registry entry, so execute starts a load only
 * while getInstance finds nothing under that id. A caller that arrives during a load swaps in its
 * own callback with setCallback instead. Success and failure both call release() before reporting;
 * success also logs an analytics event with the response URL, and error code 444 is reported as
 * onNoResult rather than onError.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.ApiRoutes;
import ir.quavilin.peltetia.common.AnalyticsKeys;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class IntentRequest extends SwordRegistryItem<IntentResponse> {
    public static String TAG = "IntentOperation";

    /**
     * Created once per process, so every instance shares the same registry key.
     */
    private static final String REQUEST_ID = UUID.randomUUID().toString();
    private ResolveCallback callback;
    private String url;

    private IntentRequest(String url, ResolveCallback callback) {
        super(REQUEST_ID);
        this.url = url;
        this.callback = callback;
    }

    public static IntentRequest getInstance() {
        return (IntentRequest) get(REQUEST_ID);
    }

    /**
     * Does nothing while an entry exists, even one for a different URL, so the first caller's URL
     * is the one loaded.
     */
    public static void execute(String url, ResolveCallback callback) {
        if (getInstance() == null) {
            IntentRequest request = new IntentRequest(url, callback);
            put(REQUEST_ID, request).load();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected Sword<IntentResponse> createLoader() {
        RequestBody formBody = new FormBody.Builder()
                .add("url", url)
                .build();

        // The request is built lazily through the supplier, with this instance passed as the
        // listener that receives onSuccess and onError.
        return Sword.fromRequestBuilder(() -> buildRequest(formBody), IntentResponse.class, this).build();
    }

    private static Request buildRequest(RequestBody formBody) {
        return Urls.newRequest(ApiRoutes.getIntentUrl())
                .post(formBody)
                .build();
    }

    @Override
    public void onSuccess(IntentResponse response) {
        handleResponse(response);
    }

    public void handleResponse(IntentResponse response) {
        release();

        // The callback runs before the analytics event is logged.
        callback.onResult(response);
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsKeys.EVENT_INTENT)
                .putCustomAttribute(AnalyticsKeys.ATTR_URL, response.getUrl()));
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
        release();
        int code = ErrorUtils.getErrorCode(exception);
        // Error code 444 goes to onNoResult; every other code goes to onError with the original
        // exception.
        if (code == 444) {
            callback.onNoResult();
        } else {
            callback.onError(exception);
        }
    }

    public void setCallback(ResolveCallback callback) {
        this.callback = callback;
    }

    interface ResolveCallback {
        void onResult(NetworkElement resolveElement);

        void onNoResult();

        void onError(Exception e);
    }
}
