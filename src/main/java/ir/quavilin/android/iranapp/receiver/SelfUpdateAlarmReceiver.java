package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.android.iranapp.service.ServiceSelfUpdate;

/**
 * {@link SelfUpdateAlarmReceiver} is a receiver that start after install app
 * for check that have update for IranApp or not
 */
public class SelfUpdateAlarmReceiver extends WakefulBroadcastReceiver
{
    /**
     * This method start {@link SelfUpdateAlarmReceiver} and  create {@link Intent}
     * for start {@link ServiceSelfUpdate }.
     *
     * @param context is th {@link Context} that used for create {@link  Intent} and other system services
     * @param intent is {@link  Intent} that call method
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent service = new Intent(context, ServiceSelfUpdate.class);
        startWakefulService(context, service);
    }

    /**
     * this method Schedule System {@link android.os.SystemClock} Alarm for creating every 20 Hors
     *
     * @param context is {@link Context} class that this system creating Alarm
     */
    public void scheduleAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, SelfUpdateAlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        long twentyHours = 3600000 * 20; //20 hours

        // An elapsed time of 10000 ms is in the past after boot, so the first check runs promptly
        // and then repeats about every 20 hours.
        alarmManager.setInexactRepeating( AlarmManager.ELAPSED_REALTIME_WAKEUP, 10000, twentyHours, alarmIntent );

        ComponentName receiver = new ComponentName(context, SelfUpdateAlarmReceiver.class);
        PackageManager pm = context.getPackageManager ();

        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
