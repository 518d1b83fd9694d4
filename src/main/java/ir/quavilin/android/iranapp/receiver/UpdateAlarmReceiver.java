package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.android.iranapp.service.ServiceUpdate;

/**
 * {@link UpdateAlarmReceiver } is a {@link WakefulBroadcastReceiver} that start  {@link ServiceUpdate}
 * with {@link Intent} that start receiver.
 */
public class UpdateAlarmReceiver extends WakefulBroadcastReceiver
{
    /**
     * this method  run  receiver and  start  {@link ServiceUpdate}
     *
     * @param context {@link Context} that start from receiver
     * @param intent {@link Intent} that start from receiver
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent service = new Intent(context, ServiceUpdate.class);
        startWakefulService(context, service);
    }

    /**
     * this method  check updating auto will  every 20 Hors.
     *
     * @param context current {@link Context}
     */
    public void scheduleAlarm(Context context)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Auto update defaults to on when the preference has never been set.
        boolean enabled = sp.getBoolean("pref_auto_update", true);
        if(!enabled)
            cancelAlarm(context);
        else{

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(context, UpdateAlarmReceiver.class);
            // Same request code and intent as in cancelAlarm, so that method matches and cancels
            // this exact PendingIntent.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long twentyHours = 3600000 * 20; //20 hours

            alarmManager.setInexactRepeating( AlarmManager.ELAPSED_REALTIME_WAKEUP, 10000, twentyHours, alarmIntent );

            ComponentName receiver = new ComponentName(context, UpdateAlarmReceiver.class);
            PackageManager pm = context.getPackageManager ();

            pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * cancel Alarm for receiver if user disabled auto update
     *
     * @param context current {@link Context}
     */
    public void cancelAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, UpdateAlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(alarmManager != null)
        {
            alarmManager.cancel(alarmIntent);
        }

        ComponentName receiver = new ComponentName(context, UpdateAlarmReceiver.class);
        PackageManager pm = context.getPackageManager ();

        // Disabling the receiver component stops stray broadcasts from starting ServiceUpdate
        // while auto update is off.
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
