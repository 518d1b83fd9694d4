/*
 * When the notification's action fires, this dismisses the updates notification and starts
 * update-all through DialogManager.
 */
package ir.quavilin.peltetia.appmanager.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quavilin.peltetia.appmanager.dialog.DialogManager;

/**
 * The "update all" action of the updates notification (id 20002, posted by AppSyncJob): closes the
 * notification and queues every update.
 */
public class UpdateAllNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id has to match the one the notification was posted with, or the notification stays
        // on screen.
        notificationManager.cancel(20002);
        DialogManager.startUpdateAll();
    }
}
