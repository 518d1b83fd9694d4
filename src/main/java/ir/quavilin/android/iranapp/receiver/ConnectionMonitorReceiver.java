/*
 * Schedules a one-shot wake-up alarm that broadcasts back to this receiver. Each broadcast hands
 * an intent with the CALL_WEBSERVICE action for ConnectionMonitorService to the inherited a
 * method.
 */
package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.a.l;

import ir.quavilin.android.iranapp.service.ConnectionMonitorService;

public class ConnectionMonitorReceiver extends l {
    public static void scheduleNext(Context context, long next) {

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, ConnectionMonitorReceiver.class);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // next is a delay in milliseconds added to wall-clock time, so next of 60000 fires about a
        // minute from now; set fires once, so a later alarm needs another scheduleNext call.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + next, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // start the service that pings the server while holding a wake lock
        Intent intentService = new Intent(context, ConnectionMonitorService.class);
        // This action must match the string ConnectionMonitorService checks in onHandleIntent, or
        // the service skips the ping.
        intentService.setAction("ir.quavilin.android.iranapp.action.CALL_WEBSERVICE");
        a(context, intentService);
    }
}
