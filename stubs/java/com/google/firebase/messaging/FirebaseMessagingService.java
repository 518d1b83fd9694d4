package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase messaging 17's FirebaseMessagingService (not served). No messages arrive from Firebase:
 * onMessageReceived is called only by whoever delivers a RemoteMessage (e.g. a test).
 */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
