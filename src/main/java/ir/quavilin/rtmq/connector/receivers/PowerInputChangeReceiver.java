/*
 * Forwards power plug and unplug broadcasts to RtmqService as DEVICE_STATE_CHANGED commands, which
 * the service handles like a retry. Each command carries a CAUSE extra naming the change and is
 * started wakefully.
 */
package ir.quavilin.rtmq.connector.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.rtmq.connector.RtmqService;

public class PowerInputChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Sticky replays delivered at registration are skipped, so only real power changes trigger
        // a connection attempt.
        if (isInitialStickyBroadcast() || intent == null)
            return;

        String action = intent.getAction();
        if (Intent.ACTION_POWER_CONNECTED.equals(action) ||
                Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            notifyService(context, intent);
        }

    }

    private void notifyService(Context context, Intent intent) {
        String action = intent.getAction();
        Intent serviceInt = new Intent(context, RtmqService.class);
        serviceInt.setAction("ir.quavilin.rtmq.connector.action.DEVICE_STATE_CHANGED");
        putCause(action, serviceInt);
        serviceInt.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // The wake lock taken here lasts until RtmqService calls completeWakefulIntent on this
        // intent.
        WakefulBroadcastReceiver.startWakefulService(context, serviceInt);
    }

    private void putCause(String action, Intent serviceInt) {
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            serviceInt.putExtra("CAUSE", "POWER_CONNECTED");
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            serviceInt.putExtra("CAUSE", "POWER_DISCONNECTED");
        }
    }
}
