/*
 * Runs one blocking registration round in an IntentService that launch starts under a wake lock.
 * onHandleIntent sets a BootRegistrationTask as the listener on the AppRepository singleton and
 * fires a request. It then waits on a WorkGuard that the task releases, and only after that lets
 * go of the wake lock.
 */
package ir.quavilin.peltetia.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.app.data.repository.AppRepository;
import ir.quavilin.peltetia.core.init.AppInitializer;
import ir.quavilin.smartutil.WorkGuard;

public class BootRegistrarService extends IntentService {

    public BootRegistrarService() {
        super("BootRegistrarService");
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, BootRegistrarService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }


    @Override
    public void onCreate() {
        // Initialisation runs before super.onCreate starts the worker thread, so onHandleIntent
        // runs against an initialised app.
        AppInitializer.initialize(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        WorkGuard guard = new WorkGuard(true);
        // The listener is set before request so the task is in place when the response arrives.
        AppRepository.getInstance().setListener(new BootRegistrationTask(this, guard));
        AppRepository.getInstance().request(null, null);
        // Blocks until the task releases the guard
        guard.await();
        // Reached only after await returns, so the wake lock taken by launch stays held for the
        // whole round.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

}
