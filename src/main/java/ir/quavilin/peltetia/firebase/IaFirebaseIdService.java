/*
 * Reacts to Firebase issuing a new instance-id token by marking the stored token as unsent, then
 * immediately asking FcmTokenSender to upload it.
 */
package ir.quavilin.peltetia.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ir.quavilin.peltetia.app.AppContext;

public class IaFirebaseIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        saveToken(refreshedToken);
    }

    private void saveToken(String token) {
        Log.d("IaFirebaseIdService", "saveTokenAndSend() called with: token = [" + token + "]");
        // Resetting the flag before calling sendIfNeeded is what lets the new token go out; a
        // stale true from an earlier token would otherwise block the upload.
        AppContext.getContext().getSharedPreferences("Firebase", Context.MODE_PRIVATE).edit().putBoolean("FCM_TOKEN_SENT", false).apply();
        FcmTokenSender.getInstance().sendIfNeeded();
    }
}
