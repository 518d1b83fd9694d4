/*
 * Drives pending app downloads from the daily time window in a SchedulePolicy. schedule sets two
 * inexact daily wakeup alarms, one at the policy's start and one at its end, and cancel removes
 * the same pair. Both of them also start DownloadPendingAppsService right away. Every alarm
 * broadcast, start and end alike, just starts that service again under a wake lock.
 */
package ir.quavilin.peltetia.core.ford;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;

import ir.quavilin.peltetia.core.service.DownloadPendingAppsService;

import java.util.Calendar;

public class ScheduleReceiver extends WakefulBroadcastReceiver {

    public static void schedule(Context context, SchedulePolicy policy) {
        setAlarm(context, startIntent(context, policy), policy.getStart());
        setAlarm(context, endIntent(context, policy), policy.getEnd());

        // Started right away rather than waiting for the first alarm.
        startPendingDownloads(context);
    }

    private static void setAlarm(Context context, PendingIntent intent, TimeOfDay time) {
        AlarmManager am =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Inexact timing lets the system batch the alarm, so it may fire somewhat after the set
        // time; it repeats once a day.
        am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                toMillis(time),
                AlarmManager.INTERVAL_DAY,
                intent);
    }

    public static void cancel(Context context, SchedulePolicy policy) {
        AlarmManager am =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The PendingIntents are rebuilt with the same action, class and request code, so they
        // match the ones the alarms were set with.
        am.cancel(startIntent(context, policy));
        am.cancel(endIntent(context, policy));

        startPendingDownloads(context);
    }

    private static PendingIntent startIntent(Context context, SchedulePolicy policy) {
        Intent intent = new Intent(context, ScheduleReceiver.class);
        // The -START and -END actions keep the two PendingIntents distinct, even though both use
        // request code 0 and the same class. Without them, setting the end alarm would replace the
        // start alarm.
        intent.setAction(policy.getId() + "-START");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent endIntent(Context context, SchedulePolicy policy) {
        Intent intent = new Intent(context, ScheduleReceiver.class);
        intent.setAction(policy.getId() + "-END");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static long toMillis(TimeOfDay time) {
        // Returns today at the given hour and minute with seconds set to zero; milliseconds keep
        // their current value. At 15:30, a start of 09:00 gives a time that has already passed,
        // which AlarmManager fires at once and then daily.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
        calendar.set(Calendar.MINUTE, time.getMinute());
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void startPendingDownloads(Context context) {
        startWakefulService(context, DownloadPendingAppsService.createIntent(context));
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not inspected, so start and end alarms trigger the same service.
        startPendingDownloads(context);
    }
}
