/*
 * Runs a Notification.Hook either at once or after its random delay. When the delay is below 1,
 * scheduleHook starts HookService directly. Otherwise it sets a wakeup alarm whose broadcast comes
 * back to onReceive. onReceive reads the hook and delay from the extras and hands them to
 * HookService.startHook.
 */
package ir.quavilin.peltetia.core.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.core.model.Notification;
import ir.quavilin.peltetia.core.service.HookService;
import ir.quavilin.smartutil.IntentUtils;

import java.util.Random;

public class HookReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a hook extra are ignored.
        Notification.Hook hook = IntentUtils.getExtras(intent).getParcelable("ArgHook");
        if (hook != null) {
            HookService.startHook(context, hook, IntentUtils.getExtras(intent).getInt("ArgHookDelay"));
        }
    }

    public static void scheduleHook(Context context, Notification.Hook hook) {
        int randomDelay = hook.getRandomDelay();
        if (randomDelay < 1) {
            // A zero or negative delay skips the alarm, but that value is still passed on to the
            // service.
            HookService.startHook(context, hook, randomDelay);
        } else {
            Intent intent = new Intent(context, HookReceiver.class);
            // PendingIntents are matched partly by action, so a random action keeps this alarm
            // from matching another hook's in most cases, and FLAG_CANCEL_CURRENT then does not
            // replace it.
            intent.setAction("ID_" + new Random().nextInt(1000));
            intent.putExtra("ArgHook", (Parcelable) hook);
            intent.putExtra("ArgHookDelay", randomDelay);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The delay is counted in milliseconds on the elapsed-realtime clock, and the alarm
            // wakes the device if it is asleep.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + randomDelay, pendingIntent);
        }
    }
}
