/*
 * Runs each hook on its own HookThread while a wake lock is held. startHook packs the hook and
 * delay into an intent and starts the service through WakefulBroadcastReceiver, which takes the
 * lock. onStartCommand then spawns a thread for that intent, and the thread gives the lock back
 * when it ends.
 */
package ir.quavilin.peltetia.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.core.model.Notification;

import java.util.Random;

public class HookService extends Service {

    /**
     * Counts the start intents that were accepted; it is only ever incremented.
     */
    static volatile int startCount = 0;

    public static void startHook(Context context, Notification.Hook hook, int delay) {
        Intent intent = new Intent(context, HookService.class);
        intent.setAction("ID_" + new Random().nextInt(1000));
        intent.putExtra("ArgHook", (Parcelable) hook);
        intent.putExtra("ArgHookDelay", delay);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no thread and has no wake lock to release.
        if (intent != null) {
            startCount++;
            new HookThread(this, intent) {
                @Override
                public void run() {
                    // The wake lock from startHook is held through the delay and the hook's work,
                    // and released only once the thread has run.
                    try {
                        super.run();
                    } finally {
                        WakefulBroadcastReceiver.completeWakefulIntent(intent);
                    }
                }
            }.start();
        }
        // If the process is killed, the system does not restart the service to replay these
        // starts.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
