/*
 * Keeps a repeating wakeup alarm aimed at this receiver in step with whether update checking is
 * enabled. On each alarm it starts AppSyncService, but only when the app settings are enabled.
 */
package ir.quavilin.peltetia.appmanager.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.appmanager.update.UpdateChecker;
import ir.quavilin.peltetia.appmanager.service.AppSyncService;
import ir.quavilin.peltetia.common.AppSettings;
import ir.quavilin.peltetia.core.init.AppInitializer;
import ir.quavilin.smartutil.AlarmHelper;

/**
 * BroadcastReceiver for sync (with server) actions
 */
public class AppSyncReceiver extends WakefulBroadcastReceiver {
    public static void scheduleSync(Context context) {
        Intent intent = new Intent(context, AppSyncReceiver.class);

        // With update checking off, any existing alarm is cancelled, so no sync runs until
        // scheduleSync is called again with checking on.
        if (!UpdateChecker.isEnabled(context)) {
            if (AlarmHelper.isScheduled(context, intent))
                AlarmHelper.cancel(context, intent);
        } else {
            // AlarmHelper decides, using the APP_SYNC_VERSION_CODE key, whether the alarm has to
            // be set again; if it does not, the existing alarm is left as it is.
            if (AlarmHelper.shouldReschedule(context, intent, "APP_SYNC_VERSION_CODE")) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm first fires 120000 ms (2 minutes) from now on the elapsed clock, then
                // every 216000000 ms (60 hours), and wakes the device. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent, so this replaces any earlier alarm
                // set with it.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 120000L, 216000000L, pendingIntent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms keep arriving while settings are off; the broadcast is then ignored.
        if (AppSettings.isEnabled()) {
            AppInitializer.initialize(context);
            AppSyncService.launch(context);
        }
    }
}
