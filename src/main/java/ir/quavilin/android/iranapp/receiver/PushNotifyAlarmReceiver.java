package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.android.iranapp.service.ServiceNotify;

/**
 * {@link PushNotifyAlarmReceiver} is a receiver that starts {@link ServiceNotify}
 * every 3 hours.
 */
public class PushNotifyAlarmReceiver extends WakefulBroadcastReceiver {


    /**
     * This method start receiver and create {@link Intent} for start {@link ServiceNotify}.
     *
     * @param context is the {@link Context} used by receiver
     * @param intent is the {@link Intent } that start {@link PushNotifyAlarmReceiver} receiver
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, ServiceNotify.class);
        startWakefulService(context, service);
    }

    /**
     * this method schedule {@link ServiceNotify} alarm as an inexact repeating
     * elapsed realtime wakeup alarm.
     *
     * @param context is the {@link Context} Current that used by {@link PushNotifyAlarmReceiver}
     */
    public void scheduleAlarm(Context context) {


        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, PushNotifyAlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // 3600000 ms times 3 gives 10800000 ms, which is three hours in milliseconds.
        int threeHours = 3600000 * 3;

        // Fires about 5 seconds after boot-relative time 0, which is already in the past, so the
        // first run comes almost at once and then repeats roughly every three hours.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 5000, threeHours, alarmIntent);

        // This enables PushNotifyBootReceiver, not this receiver.
        ComponentName receiver = new ComponentName(context, PushNotifyBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }
}
