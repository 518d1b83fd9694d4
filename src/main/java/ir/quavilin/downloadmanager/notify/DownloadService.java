/*
 * Runs the download manager as a long-lived Android service that stays in the foreground while
 * download notifications exist. On creation it binds the patch service, applies the configured
 * language, initializes DownloadConfig, registers itself with DownloadNotificationManager and then
 * starts downloads. Notifications are tracked by id in a SparseArray that decides which one keeps
 * the service in the foreground.
 */
package ir.quavilin.downloadmanager.notify;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.SparseArray;

import ir.quavilin.downloadmanager.core.DownloadConfig;
import ir.quavilin.downloadmanager.listener.DownloadNotificationListener;
import ir.quavilin.peltetia.patchmaker.PatchService;

import java.util.Locale;

public class DownloadService extends Service implements DownloadNotificationListener {

    private SparseArray<Notification> notifications = new SparseArray<>();
    private boolean foregroundStarted;

    boolean patchBound;
    private NotificationServiceConnection connection = new NotificationServiceConnection(this);

    @Override
    public void onCreate() {
        super.onCreate();

        bindPatchService(false);

        applyLocale();

        DownloadConfig.init(this);
        // Registered before start() below, so notifications posted once downloads begin reach this
        // listener.
        DownloadNotificationManager
                .getInstance(this, NotificationFactory.create(this))
                .setListener(this);

        DownloadConfig.getInstance().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onNotificationPosted(int id, Notification notification) {
        // A repeated id replaces the stored notification.
        notifications.put(id, notification);
        startForeground(id, notification);
        foregroundStarted = true;
    }

    @Override
    public void onNotificationRemoved(int id) {
        notifications.remove(id);
        updateForeground();
    }

    // Keeps the service in the foreground with the first remaining notification, if any.
    private void updateForeground() {
        // SparseArray keeps keys sorted, so index 0 is the lowest id: with ids 3 and 7, removing 7
        // keeps 3 in front, and removing both calls stopForeground(true), which also drops the
        // notification.
        if (foregroundStarted)
            if (notifications.size() > 0)
                startForeground(notifications.keyAt(0), notifications.valueAt(0));
            else
                stopForeground(true);
    }

    private void applyLocale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = new Locale(DownloadConfig.getSettings().lang);
        Locale.setDefault(configuration.locale);
        getResources().updateConfiguration(configuration, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    // A retry binds again only once.
    private void bindPatchService(boolean retry) {
        // The else pairs with the inner if, so the first retry sets patchBound and binds, and any
        // later retry returns.
        if (retry)
            if (!patchBound)
                patchBound = true;
            else
                return;

        Intent intent = new Intent(this, PatchService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }
}
