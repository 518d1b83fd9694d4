/*
 * Performs one server sync per intent on the IntentService worker thread, holding the wake lock
 * taken by launch. Without connectivity it only marks a check as pending. Otherwise it calls
 * AppSyncManager.sync with itself as listener and blocks on the lock field until onSyncFinished or
 * onSyncFailed releases it. After a finished sync it may post a notification with the update
 * count, an update-all action and a tap target.
 */
package ir.quavilin.peltetia.appmanager.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.update.UpdateChecker;
import ir.quavilin.peltetia.appmanager.receiver.UpdateAllNotificationActionReceiver;
import ir.quavilin.peltetia.appr.sync.AppSyncListener;
import ir.quavilin.peltetia.appr.sync.AppSyncManager;
import ir.quavilin.peltetia.base.IntentFactory;
import ir.quavilin.peltetia.core.apps.updates.UpdateCounter;
import ir.quavilin.peltetia.core.init.AppInitializer;
import ir.quavilin.smartutil.ConnectivityCheck;
import ir.quavilin.smartutil.WorkGuard;

public class AppSyncService extends IntentService implements AppSyncListener {
    /**
     * Shared between the worker thread that awaits it and the sync callbacks that release it; a
     * fresh guard is made for each connected run.
     */
    private WorkGuard lock;

    public AppSyncService() {
        super("AppSyncService");
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, AppSyncService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }


    @Override
    public void onCreate() {
        AppInitializer.initialize(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (!ConnectivityCheck.isConnected(this)) {
            // No sync is attempted offline; UpdateChecker is only told that a check is pending.
            UpdateChecker.setPending(this, true);
        } else {
            lock = new WorkGuard(true);
            AppSyncManager.getInstance().sync(this);
            // Both callbacks release the lock, so the thread moves on whether the sync succeeds or
            // fails.
            lock.await();
        }
        // Reached on both the offline and the connected path, so the wake lock is released once
        // the intent is handled.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onSyncStarted() {

    }

    @Override
    public void onSyncFinished() {
        // Sync data with server done
        if (UpdateChecker.isEnabled(this)) {
            // The count is read only while update checking is enabled, but the lock below is
            // released either way.
            int num = UpdateCounter.getCount();
            showUpdateNotification(num);
        }
        lock.release();
    }

    @Override
    public void onSyncFailed(Exception exception) {
        lock.release(); // To unlock service methods
    }

    private void showUpdateNotification(int num) {
        // A count of zero or less posts nothing. For num 3, the title is "3 " followed by the
        // update_notify_title string.
        if (num >= 1) {
            String title = num + " " + getResources().getString(R.string.update_notify_title);

            NotificationCompat.Builder mBuilder
                    = new NotificationCompat.Builder(this)
                    .a(title)
                    .a(R.drawable.ic_notification)
                    .b(getResources().getString(R.string.update_notify_desc))
                    .b(true).a(false);

            Intent intent = new Intent(this,UpdateAllNotificationActionReceiver.class);

            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the
            // action carries this new intent.
            PendingIntent viewIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.addAction(R.drawable.ic_upgrade_all, getString(R.string.action_updateAll),viewIntent);

            Intent activityIntent = IntentFactory.getInstance().createIntent(this);
            // Request code 1 keeps this activity PendingIntent apart from the action's broadcast
            // PendingIntent, which uses code 0.
            PendingIntent mendingIntent = PendingIntent.getActivity(this, 1, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.a(mendingIntent);

            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The fixed notification id means each new post replaces the previous update
            // notification instead of stacking.
            mNotifyMgr.notify(20002, mBuilder.a());
        }
    }

}
