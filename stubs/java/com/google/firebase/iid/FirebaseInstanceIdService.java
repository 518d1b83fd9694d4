package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase iid 17's FirebaseInstanceIdService (that version is not served; later ones dropped the class).
 * Nothing remote refreshes a token here: subclasses get onTokenRefresh() only when something calls it.
 */
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
