package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import ir.quavilin.android.iranapp.service.CacheCleanerService;

/**
 * Alarm Receiver that get action to start Cache Cleaner Service in specific time
 */
public class CacheCleanerReceiver extends BroadcastReceiver
{
    /**
     *  start receiver.
     *
     *  @param context
     *  {@link Context} used by receiver
     *
     *  @param intent
     *  {@link Intent} that start receiver
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent service = new Intent(context, CacheCleanerService.class);
        context.startService(service);
    }

    /**
     * clean cache on time determined before.
     *
     * @param context
     * {@link Context} used by receiver
     */
    public void scheduleCleanup(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, CacheCleanerReceiver.class);
        // Request code 0 with no flags reuses any existing matching PendingIntent, so calling this
        // again replaces the same alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // 3600000 ms per hour times 20 gives 72000000 ms; this fits in an int before it is widened
        // to long.
        long twentyHours = 3600000 * 20; //20 hours

        // A trigger time of 0 on the elapsed clock is already past, so the first run fires
        // straight away.
        alarmManager.setInexactRepeating( AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, twentyHours, alarmIntent );

        ComponentName receiver = new ComponentName(context, CacheCleanerReceiver.class);
        PackageManager pm = context.getPackageManager ();

        // Enabling the receiver component lets the alarm broadcast reach it.
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
