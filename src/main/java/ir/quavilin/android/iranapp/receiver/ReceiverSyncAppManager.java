/*
 * Keeps a repeating sync alarm in line with DataLoader.isSyncEnabled. When sync is off it cancels
 * the alarm if AlarmHelper reports one as set; when sync is on it schedules one, gated by the
 * "VERSION_CODE_SYNC" key. Each alarm broadcast reaches onReceive, which hands an intent for
 * ServiceSyncAppManager to the inherited a method. Progress of setAlarm is written to a shared
 * static AppLogger file.
 */
package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.a.l;

import ir.quavilin.android.iranapp.library.AppLogger;
import ir.quavilin.android.iranapp.library.AppUtils;
import ir.quavilin.android.iranapp.model.DataLoader;
import ir.quavilin.android.iranapp.service.ServiceSyncAppManager;

public class ReceiverSyncAppManager extends l {

    /**
     * Static, so every setAlarm call writes through the same logger and reopens its file first.
     */
    static AppLogger log = new AppLogger("ReceiverSyncAppManager");

    public static void setAlarm(Context context) {
        log.openFile(context,"ReceiverSyncAppManager");
        log.write((Object) "Rec","setAlarm called");
        if (!DataLoader.isSyncEnabled(context)) {
            if (AlarmHelper.isAlarmSet(context, ReceiverSyncAppManager.class))
                AlarmHelper.cancelAlarm(context, ReceiverSyncAppManager.class);
        } else {

            if (AlarmHelper.shouldSetAlarm(context, ReceiverSyncAppManager.class, "VERSION_CODE_SYNC")) {
                log.write((Object) "Rec","setting alarm");
                log.flush((Object) "Rec");
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverSyncAppManager.class), PendingIntent.FLAG_UPDATE_CURRENT);
                // This follows the same pattern as the pull alarm, with a period of sixty
                // INTERVAL_UNITs; start time 0 makes the first broadcast immediate, and the shared
                // request code 0 with FLAG_UPDATE_CURRENT replaces any earlier sync alarm.
                mAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, 60L * AppUtils.INTERVAL_UNIT, mAlarmSender);
                AlarmHelper.markAlarmSet(context, ReceiverSyncAppManager.class);
            }else{
                // Sync is on but AlarmHelper refuses, so nothing is scheduled and only log entries
                // are written and flushed.
                log.write((Object) "Rec","not allowed to set alarm");
                log.write((Object) "Rec","finished");
                log.flush((Object) "Rec");
            }
        }
    }

    public static void cancelAlarm(Context context) {
        AlarmHelper.cancelAlarm(context, ReceiverSyncAppManager.class);
    }

    public static void startSyncService(Context context) {

        Intent intentService = new Intent(context, ServiceSyncAppManager.class);
        a(context, intentService);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        startSyncService(context);
    }
}
