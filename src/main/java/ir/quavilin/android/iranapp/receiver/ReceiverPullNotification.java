/*
 * Keeps a repeating alarm that broadcasts to this receiver, and on each broadcast hands an intent
 * for ServiceNotify to the inherited a method. Scheduling happens only when
 * AlarmHelper.shouldSetAlarm allows it under the "VERSION_CODE_PULL" key, and is then recorded
 * with markAlarmSet.
 */
package ir.quavilin.android.iranapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.a.l;

import ir.quavilin.android.iranapp.library.AppUtils;
import ir.quavilin.android.iranapp.service.ServiceNotify;

public class ReceiverPullNotification extends l {
    public static void schedulePull(Context context) {
        if (AlarmHelper.shouldSetAlarm(context, ReceiverPullNotification.class, "VERSION_CODE_PULL")) {
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // FLAG_UPDATE_CURRENT with request code 0 yields the same PendingIntent each time, so
            // a new alarm replaces the earlier one instead of adding a second.
            PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverPullNotification.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // A trigger time of 0 on the elapsed-realtime clock is already past, so the first
            // broadcast comes at once; after that the period is three INTERVAL_UNITs, and the
            // system may shift each delivery.
            mAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, 3L * AppUtils.INTERVAL_UNIT, mAlarmSender);
            AlarmHelper.markAlarmSet(context, ReceiverPullNotification.class);
        }
    }

    public static void startNotifyService(Context context) {

        Intent intentService = new Intent(context, ServiceNotify.class);
        a(context, intentService);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        startNotifyService(context);
    }
}
