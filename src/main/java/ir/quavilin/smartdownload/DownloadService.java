/*
 * Keeps the process in the foreground while DownloadManager has download notifications to show. On
 * creation it applies the configured language, runs the initializer and registers itself as
 * DownloadManager's notification handler; shown notifications are stored by id, and the service
 * stays foreground until the last one is removed. Binding is refused.
 */
package ir.quavilin.smartdownload;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.SparseArray;

import ir.quavilin.smartdownload.init.ServiceInitializer;
import ir.quavilin.smartdownload.notification.NotificationHandler;

import java.util.Locale;

/**
 * A Service that shows downloads as progress notifications
 */
public class DownloadService extends Service implements NotificationHandler {
  private boolean foreground;
  /**
   * Shown notifications keyed by id; SparseArray keeps keys sorted, so index 0 holds the smallest
   * id.
   */
  private SparseArray<Notification> notifications = new SparseArray<Notification>();

  @Override
    public void onCreate() {
    super.onCreate();
    // Runs before the initializer, so resources loaded during initialization use DownloadManager's
    // configured language.
    updateLocale();
    new ServiceInitializer(this).run();
    DownloadManager.getInstance().setNotificationHandler(this);
  }

  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    /* If we get killed, after returning from here, restart */
    return START_STICKY;
  }

  @Override
    public IBinder onBind(Intent intent) {
    // Binding is not supported
    throw new UnsupportedOperationException("Download service has no binder.");
  }

  @Override
    public void showNotification(Notification notification, int id) {
    notifications.put(id, notification);
    // Each call makes this notification the foreground one.
    startForeground(id, notification);
    foreground = true;
  }

  @Override
    public void removeNotification(int id) {
    notifications.remove(id);
    updateForeground();
  }

  private void updateForeground() {
    // Example: with ids 5 and 9 shown, removing 9 moves foreground to 5; removing 5 empties the
    // array and stopForeground(true) also drops the notification.
    if (foreground) {
      if (notifications.size() > 0) {
        startForeground(notifications.keyAt(0), notifications.valueAt(0));
      } else {
        foreground = false;
        stopForeground(true);
      }
    }
  }

  private void updateLocale() {
    Configuration config = getResources().getConfiguration();
    // Locale.setDefault makes the configured language the process-wide default, not just this
    // service's.
    config.locale = new Locale(DownloadManager.getInstance().getConfig().lang);
    Locale.setDefault(config.locale);
    getResources().updateConfiguration(config, null);
  }

}
