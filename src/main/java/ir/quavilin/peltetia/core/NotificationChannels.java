/*
 * Registers the app's notification channels with the system on Android O and later, where every
 * notification needs a channel; on older versions each method does nothing. createChannels
 * registers the general app channel and the download channel, both named after the app.
 * createDownloadProviderChannel registers a separate "downloads" channel and is not called by
 * createChannels.
 */
package ir.quavilin.peltetia.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;

public class NotificationChannels {

    public static void createChannels() {
        Channels.createAppChannel();
        Channels.createDownloadChannel();
    }

    public static class Channels {

        /**
         * Low importance means notifications in this channel make no sound.
         */
        public static void createAppChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel("ir.quavilin.peltetia", NotificationManager.IMPORTANCE_LOW);
            }
        }

        /**
         * High importance lets download notifications make a sound and appear as heads-up
         * notifications.
         */
        public static void createDownloadChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel("ir.quavilin.peltetia.download", NotificationManager.IMPORTANCE_HIGH);
            }
        }

        /**
         * Callers must check the SDK level first, because NotificationChannel exists only from
         * Android O. The id is the key that notifications use to target the channel. Registering
         * an existing id again does not change its importance, which stays as the system or the
         * user left it.
         */
        private static void createChannel(String channelId, int importance) {

            NotificationChannel channel = new NotificationChannel(channelId, AppContext.getApp().getString(R.string.app_name), importance);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = ((NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE));
            notificationManager.createNotificationChannel(channel);
        }

        public static void createDownloadProviderChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This id differs from the download channel's id, so the two appear as separate
                // channels in system settings.
                final String id = "ir.quavilin.peltetia.core.util.DownloadNotificationProvider";
                NotificationChannel channel = new NotificationChannel(id, AppContext.getApp().getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                channel.enableLights(false);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = ((NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE));
                notificationManager.createNotificationChannel(channel);
            }
        }

    }
}
