/*
 * Handles the CALL_WEBSERVICE intent from ConnectionMonitorReceiver by sending one uncached PING
 * ApiRequest, and gets the outcome through its own ResponseListener callbacks. The handled intent
 * is kept in lastIntent so that both onSuccess and onError can pass it to l.a. A null intent or
 * any other action only produces the start log line.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.a.l;

import com.android.volley.ac;

import ir.quavilin.android.iranapp.api.ApiRequest;
import ir.quavilin.android.iranapp.api.RequestType;
import ir.quavilin.android.iranapp.api.ResponseListener;
import ir.quavilin.android.iranapp.library.AppLogger;

public class ConnectionMonitorService extends IntentService implements ResponseListener<Boolean> {

    /**
     * Set in onHandleIntent before the request goes out and read later by the callbacks, so a
     * newer intent overwrites it.
     */
    private Intent lastIntent;
    private AppLogger log = new AppLogger("ConnectionMonitorService");

    public ConnectionMonitorService() {
        super("ConnectionMonitorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        log.e("service started at: "+System.currentTimeMillis());
        if (intent != null) {
            lastIntent = intent;
            final String action = intent.getAction();
            if ("ir.quavilin.android.iranapp.action.CALL_WEBSERVICE".equals(action)) {
                pingServer();
            }
        }
    }


    private void pingServer() {
        ApiRequest<Boolean> apiRequest = new ApiRequest<>(this, RequestType.PING, this);
        apiRequest.setRetryPolicy(new com.android.volley.f(15000, 1, 1f));
        // Caching is off so a stored response cannot stand in for a live ping.
        apiRequest.setShouldCache(false);
        apiRequest.send();
    }

    @Override
    public void onSuccess(Boolean result) {
        // release the wake lock taken by the receiver
        if(lastIntent!=null){
            l.a(lastIntent);
        }
    }

    @Override
    public void onError(ac error) {
        if(lastIntent!=null){
            // The same stored intent is passed here as on success, so the ping's outcome does not
            // change this step.
            l.a(lastIntent);
        }
    }
}
