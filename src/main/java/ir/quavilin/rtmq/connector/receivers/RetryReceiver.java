/*
 * Turns any non-sticky broadcast it receives, whatever its action, into a wakeful RETRY command
 * for RtmqService.
 */
package ir.quavilin.rtmq.connector.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.rtmq.connector.RtmqService;

public class RetryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast() || intent == null)
            return;

        Intent serviceInt = new Intent(context, RtmqService.class);
        serviceInt.setAction("ir.quavilin.rtmq.connector.action.RETRY");
        serviceInt.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // The wake lock held from here is released only when RtmqService completes this intent.
        WakefulBroadcastReceiver.startWakefulService(context, serviceInt);
    }
}
