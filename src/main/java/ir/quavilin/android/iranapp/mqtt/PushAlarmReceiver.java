/*
 * setAlarm schedules a repeating wake-up alarm, and its broadcasts come back to onReceive, which
 * starts PushService with a ping extra. setAlarm and cancelAlarm build the same explicit intent
 * with request code 0, so cancel matches the PendingIntent that set made. They also enable or
 * disable this receiver component, so it only receives while the alarm is wanted.
 */
package ir.quavilin.android.iranapp.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ir.quavilin.android.iranapp.library.AppLogger;

/**
 * Repeating alarm that keeps the MQTT push service alive by asking it to ping.
 */
public class PushAlarmReceiver extends BroadcastReceiver {

    static AppLogger logger = new AppLogger("mqttTag");


    public static void setAlarm(Context context) {

        logger.info("PushAlarmReceiver receiver setAlarm");


        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), PushAlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent, so calling setAlarm
        // again replaces the alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // With ELAPSED_REALTIME, a trigger time of 500 ms after boot is already past, so the first
        // ping fires at once. Later pings come about every 180000 ms (3 minutes), inexact so the
        // system can batch them, and they wake the device.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 500, 180000L, pendingIntent);

        ComponentName receiver = new ComponentName(context, PushAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP changes the component state without stopping the running process.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


    }

    public static void cancelAlarm(Context context) {

        logger.info("receiver cancelAlarm");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), PushAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null)
            alarmManager.cancel(pendingIntent);

        // Cancelling also stops the push service, so nothing keeps running once the alarm is gone.
        context.stopService(new Intent(context, PushService.class));

        ComponentName receiver = new ComponentName(context, PushAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Called by the alarm manager; sends a ping command to the push service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        logger.info(
                "( TeeleAlarmReceiver.onReceive() ) alarm manager called this receiver");
        // PushService checks only whether the "ping" key is present, so the boolean value is not
        // read.
        Bundle arg = new Bundle();
        arg.putBoolean("ping", true);
        Intent _intent = new Intent(context, PushService.class);
        _intent.putExtras(arg);
        context.startService(_intent);
    }

}
