/*
 * On each start it checks connectivity. When online, it asks DataLoader to sync and gets the
 * result through the SyncListener callbacks. When offline, it logs and calls
 * NetworkConnectionReceiver.enableUpdateCheck instead. A completed sync with at least one
 * updatable app posts a notification that opens ActivityAppManager, and each outcome writes to the
 * log file and flushes it.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.a.l;
import android.support.v4.app.bd;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.ActivityAppManager;
import ir.quavilin.android.iranapp.library.AppLogger;
import ir.quavilin.android.iranapp.library.AppUtils;
import ir.quavilin.android.iranapp.model.DataLoader;
import ir.quavilin.android.iranapp.model.SyncListener;
import ir.quavilin.android.iranapp.receiver.NetworkConnectionReceiver;

public class ServiceSyncAppManager extends IntentService implements SyncListener {

    /**
     * Set in onHandleIntent and used by showUpdateNotification, so building the notification
     * depends on onHandleIntent having run first.
     */
    Context context;

    AppLogger log = new AppLogger("ServiceUpdateCheck");

    public ServiceSyncAppManager() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        log.openFile(this,"ServiceUpdateCheck.txt");
        log.write((Object) this,"service started");
        context = this;
        if (AppUtils.isConnected(context)) {
            log.write((Object) this,"internet connected calling sync");
            DataLoader.getInstance(context).sync(false, this);
        } else {
            log.write((Object) this,"internet not connected activating update check after connects to network");
            log.write((Object) this,"finished");
            log.flush(this);
            NetworkConnectionReceiver.enableUpdateCheck(context);
        }
        // On the online path this runs right after sync returns, whether or not onSyncCompleted or
        // onSyncFailed has been called yet.
        l.a(intent);
    }

    private void showUpdateNotification(int updatableCount) {
        // With updatableCount 3, the title is "3 " followed by the update_notify_title string.
        String contentTitle = updatableCount + " " + getResources().getString(R.string.update_notify_title);
        //create notification builder
        bd notifBuilder = new bd(context)
                .a(R.drawable.ic_launcher).a(contentTitle)
                .b(getResources().getString(R.string.update_notify_desc))
                .b(true).a(false);

        //pending intent that opens the app manager
        Intent intent = new Intent(context, ActivityAppManager.class);
        // Passed to ActivityAppManager under the key "position".
        intent.putExtra("position", 1);

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 for this
        // activity and creates a new one carrying the current extras.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notifBuilder.a(pending);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 12 means each new update notice replaces the previous one instead of
        // stacking.
        nm.notify(12, notifBuilder.a());
    }

    @Override
    public void onSyncCompleted(int updatableCount) {
        log.write((Object) this,"sync completed "+updatableCount+" updatable apps, displaying notification");
        log.write((Object) this,"finished");
        log.flush(this);
        // Zero updatable apps posts nothing, though the log lines above are still written and
        // flushed.
        if (updatableCount == 0)
            return;

        showUpdateNotification(updatableCount);
    }

    @Override
    public void onSyncFailed() {
        log.write((Object) this,"sync failed");
        log.write((Object) this,"finished");
        log.flush(this);
    }
}
