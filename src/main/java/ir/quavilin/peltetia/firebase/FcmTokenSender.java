/*
 * Uploads the device's Firebase messaging token, paired with a hashed device id, to a configured
 * endpoint once per token. Success is recorded as FCM_TOKEN_SENT in the "Firebase" shared
 * preferences. sendIfNeeded is the entry point: it posts directly when a URL is configured, and
 * otherwise schedules SendFcmTokenJob, which calls back into sendIfNeeded on each run. The single
 * instance is also the request callback, so onSuccess and onError clear the in-flight flag, and a
 * confirmed success stores the preference and cancels the retry job.
 */
package ir.quavilin.peltetia.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.core.model.DeviceInfo;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FcmTokenSender implements SwordCallback<SendFirebaseTokenResponse> {

    public static String tokenKey = "FCM_TOKEN";

    /**
     * Created eagerly when the class loads; IaFirebaseIdService and SendFcmTokenJob both reach it
     * through getInstance, so every caller shares one sending flag.
     */
    private static FcmTokenSender INSTANCE = new FcmTokenSender();

    public static FcmTokenSender getInstance() {

        return INSTANCE;
    }

    /**
     * Blocks a second upload while one is in flight; sendToken sets it and both callbacks clear
     * it.
     */
    boolean sending = false;


    public void sendIfNeeded() {
        // Nothing happens until Firebase has a token: with a null token neither a send nor a retry
        // is scheduled.
        if (!isSending() && FirebaseInstanceId.getInstance().getToken() != null) {
            // Cases: flag false with a URL sends now; flag false with no URL schedules the job;
            // flag already true does nothing at all.
            if (!preferences().getBoolean("FCM_TOKEN_SENT", false) && AppConfig.getFcmUrl() != null)
                sendToken();
            else if (!preferences().getBoolean("FCM_TOKEN_SENT", false) && AppConfig.getFcmUrl() == null)
                scheduleRetry();
        }
    }

    private void sendToken() {
        setSending(true);
        String imei = DeviceInfo.getHashedAndroidId();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", FirebaseInstanceId.getInstance().getToken())
                .add("udk", imei)
                .build();
        // The request is built through a supplier, so the URL is read when Sword builds the call,
        // and this instance receives the result.
        Sword.fromRequestBuilder(() -> buildRequest(requestBody), SendFirebaseTokenResponse.class, this).build().execute();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getFcmUrl())
                .post(body)
                .build();
    }

    private void scheduleRetry() {
        // Cancelling the tag first keeps repeated failures from stacking up several jobs.
        cancelJob();
        SendFcmTokenJob.schedule();
    }


    private void cancelJob() {
        JobManager.instance().cancelAllForTag("SendFcmTokenJob");
    }

    private SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences("Firebase", Context.MODE_PRIVATE);
    }

    @Override
    public void onSuccess(SendFirebaseTokenResponse data) {
        handleResponse(data);
    }

    @SuppressWarnings("WeakerAccess")
    public void handleResponse(SendFirebaseTokenResponse response) {
        setSending(false);
        // A null body or success=false leaves the preference unset, so a later sendIfNeeded or job
        // run tries again.
        if (response != null && response.success) {
            preferences().edit().putBoolean("FCM_TOKEN_SENT", true).apply();
            // Once the token is delivered, the periodic retry has nothing left to do.
            cancelJob();
        }

    }

    @Override
    public void onError(Exception e) {
        setSending(false);
        // Every error leaves FCM_TOKEN_SENT false and restarts the periodic job, so delivery is
        // retried in the background.
        scheduleRetry();
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

}
