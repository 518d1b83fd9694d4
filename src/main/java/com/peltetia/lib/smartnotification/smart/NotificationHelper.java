/*
 * Turns a notification's title and description into a system notification and posts it. A
 * caller-supplied NotificationProvider gives the icon, the auto-cancel and ongoing flags, the tap
 * intent and the id source. The id generator is taken from the provider once, in the constructor,
 * and every show call asks it for the next id.
 */
package com.peltetia.lib.smartnotification.smart;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.peltetia.lib.smartnotification.util.IdGenerator;

/**
 * this helper shows notifications based on available data and logic of application.
 *
 * @param <T> callers data
 */
public class NotificationHelper<T extends BaseSmartNotification> {

    private IdGenerator idProvider;
    private NotificationProvider<T> provider;

    public NotificationHelper(NotificationProvider<T> provider) {
        this.provider = provider;
        idProvider = provider.getNotificationId();
    }

    /**
     * Posting under an id already in use replaces the notification shown with that id, so distinct
     * ids from nextId keep notifications separate.
     */
    public void show(@NonNull Context context, @Nullable T data, String channelId) {
        // Null data is ignored silently, and nothing is posted.
        if (data == null) return;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(idProvider.nextId(), buildNotification(context, data, channelId));
    }

    /**
     * channelId goes to the compat builder, which uses it on Android versions that group
     * notifications into channels.
     */
    private Notification buildNotification(@NonNull Context context, @NonNull T data, String channelId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(provider.getSmallIcon(data))
                .setContentTitle(data.getTitle())
                .setContentText(data.getDescription())
                .setAutoCancel(provider.isAutoCancel(data))
                .setOngoing(provider.isOngoing(data))
                .setContentIntent(provider.getContentIntent(context, data))
                .build();
    }

    public interface NotificationProvider<T extends BaseSmartNotification> {
        boolean isOngoing(T data);

        boolean isAutoCancel(T data);

        PendingIntent getContentIntent(Context context, T data);

        IdGenerator getNotificationId();

        @DrawableRes
        int getSmallIcon(T data);
    }

}
