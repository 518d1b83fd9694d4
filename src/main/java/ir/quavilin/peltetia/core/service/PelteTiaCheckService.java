/*
 * Runs one blocking update check per intent on the IntentService worker thread. It sets a
 * PelteTiaCheckTask as the listener on the UpdateRepository singleton and sends a request. It then
 * waits on a WorkGuard that the task releases before letting go of the wake lock taken by launch.
 */
package ir.quavilin.peltetia.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.app.data.repository.UpdateRepository;
import ir.quavilin.peltetia.core.init.AppInitializer;
import ir.quavilin.smartutil.WorkGuard;

public class PelteTiaCheckService extends IntentService {
    public PelteTiaCheckService() {
        super("PelteTiaCheckService");
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, PelteTiaCheckService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }


    @Override
    public void onCreate() {
        // Done before super.onCreate starts the worker thread, so onHandleIntent runs with the app
        // initialised.
        AppInitializer.initialize(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        WorkGuard guard = new WorkGuard(true);
        // The listener is set before request so the task is in place to receive the result and
        // release the guard.
        UpdateRepository.getInstance().setListener(new PelteTiaCheckTask(this, guard));
        UpdateRepository.getInstance().request(null, null);
        // Blocks until the task releases the guard
        guard.await();
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
