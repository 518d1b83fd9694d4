/*
 * Runs as a foreground service while download notifications are present. ForegroundManager and
 * NotificationHolder report posted and removed notifications through the NotificationListener
 * callbacks. The service tracks them by id and promotes itself with each newly posted one. When
 * the map empties, it leaves the foreground and stops itself unless ForegroundManager still
 * reports running. Binding is not supported.
 */
package ir.quavilin.android.iranapp.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ir.quavilin.android.iranapp.download.ForegroundManager;
import ir.quavilin.android.iranapp.download.NotificationHolder;
import ir.quavilin.android.iranapp.download.NotificationListener;
import ir.quavilin.android.iranapp.download.NotificationUtils;
import ir.quavilin.android.iranapp.library.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadService extends Service implements NotificationListener {

    /**
     * Notifications currently shown, keyed by id; a repost with the same id replaces the entry.
     */
    private HashMap<Integer, Notification> notifications = new HashMap<>();
    private boolean foreground;

    @Override
    public void onCreate() {
        AppUtils.initContext(this);
        super.onCreate();
        ForegroundManager.getInstance().setListener(this);
        NotificationHolder.getInstance(this, NotificationUtils.create(this)).setListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onNotificationPosted(int id, Notification n) {
        notifications.put(id, n);
        startForeground(id, n);
        foreground = true;
    }

    @Override
    public void onNotificationRemoved(int id) {
        notifications.remove(id);
        updateForeground();
    }

    private void updateForeground() {
        // A removal before any post leaves foreground false, so nothing is stopped or changed.
        if (foreground) {
            if (notifications.size() > 0) {
                // HashMap order is unspecified, so which remaining notification becomes the
                // foreground one is arbitrary; keys and values are copied from the unmodified map
                // in matching order, so index 0 of each belongs together.
                ArrayList<Notification> values = new ArrayList<>(notifications.values());
                ArrayList<Integer> keys = new ArrayList<>(notifications.keySet());
                startForeground(keys.get(0), values.get(0));
            } else {
                stopForeground(true);
                if (!ForegroundManager.getInstance().isRunning()) {
                    stopSelf();
                }
            }
        }
    }
}
