/*
 * Checks for app updates in the background. With a network, it syncs app data, counts download
 * items flagged with an update and posts one notification showing that count. Without one, it
 * enables update notifying on the network connection receiver instead. The work runs on the
 * IntentService worker thread, and the wakeful intent is completed on every path.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.AppManager;
import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.library.NetworkUtils;
import ir.quavilin.android.iranapp.model.AppUpdate;
import ir.quavilin.android.iranapp.model.DownloadItem;
import ir.quavilin.android.iranapp.receiver.NetworkConnectionReceiver;
import ir.quavilin.android.iranapp.receiver.PushNotifyAlarmReceiver;

public class ServiceUpdate extends IntentService {
    Context context;

    public ServiceUpdate() {
        super("SchedulingService");
    }

    // This method does not run in UI thread.
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("iranapp notification supdate", "is:" );
        // Assigned at the start of each call, before showUpdateNotification reads it.
        context = this;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            try {
                AppUpdate.getInstance(context).syncApps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int update_count = 0;
            for (DownloadItem downloadItem : AppDataManager.getInstance(context).downloadItems) {
                if (downloadItem.hasUpdate) {
                    update_count++;
                }
            }
            if (update_count != 0) {
                showUpdateNotification(update_count);
            }
        } else {
            NetworkConnectionReceiver.enableUpdateNotify(context);
        }
        // Reached on both branches and after a caught sync failure, releasing the wake lock taken
        // when the alarm receiver started this service.
        PushNotifyAlarmReceiver.completeWakefulIntent(intent);
    }


    private void showUpdateNotification(int update_app_count) {
        // For example, a count of 3 gives a title of "3 " followed by the update title string.
        String name = update_app_count + " " + getResources().getString(R.string.update_notify_title);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(name)
                .setContentText(getResources().getString(R.string.update_notify_desc))
                .setAutoCancel(true)
                .setOngoing(false);
        Intent resultIntent = new Intent(context, AppManager.class);
        // Opens the update tab of the app manager
        resultIntent.putExtra("position", 1);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent for request code 0, so the new one
        // carries the current extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
        notification.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 12 means each new update notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(12, notification.build());
    }

}
