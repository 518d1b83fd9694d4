package ir.quavilin.android.iranapp.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.AppManager;
import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.library.PrefsHelper;
import ir.quavilin.android.iranapp.model.DownloadItem;

import java.util.ArrayList;

/**
 * {@link NetworkConnectionReceiver} is a receiver that get action of connect to network
 * and do some state with that action.
 */
public class NetworkConnectionReceiver extends BroadcastReceiver
{
    /**
     * {@link AppDataManager } instance
     */
    AppDataManager dataStore;
    /**
     * this boolean use to show only one notification (failed)
     */
    boolean notifying;
    /**
     * this model present current {@link Context}.
     */
    Context context;

    /**
     * This method handle receiver and do some things on the {@link Intent} that give it.
     *
     * @param context is the {@link Context} that used by receiver
     * @param intent is the {@link Intent} that start receiver
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;
        dataStore = AppDataManager.getInstance(context);

        if (AppConfig.isOnline(context)) {
            showFailedDownloadsNotification();

            schedulePushAlarm();
            scheduleUpdateAlarm();
            scheduleSelfUpdateAlarm();

        } else {
            cancelFailedNotification();
        }

    }

    /**
     * This method displays a notification with the number of failed downloads,
     * at most once every four hours.
     */
    private void showFailedDownloadsNotification(){
        // This guards against re-entry only within one receiver instance; a new instance is
        // created for each broadcast, so the flag starts false every time.
        if (!notifying)
        {
            notifying = true;
            // Rate-limited to once per four hours through the stored timestamp.
            if (shouldShowFailedNotification())
            {
                ArrayList<DownloadItem> failedList = new ArrayList<>();
                for (DownloadItem item : dataStore.items)
                {
                    // Only items in state 3 are counted as failed downloads.
                    if (item.state == 3)
                        failedList.add(item);
                }
                int count = failedList.size();

                if (count != 0)
                {
                    // The time is recorded only when a notification is actually posted, so an
                    // empty list does not restart the four-hour wait.
                    recordFailedNotificationTime(context);
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
                    Intent intent = new Intent(context, AppManager.class);
                    intent.putExtra("position", 0);

                    // FLAG_CANCEL_CURRENT swaps in a fresh PendingIntent, so the "position" extra
                    // is always current.
                    PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    nb.setOngoing(false);
                    nb.setAutoCancel(true);
                    nb.setSmallIcon(R.drawable.ic_launcher);
                    nb.setContentTitle(count + " " + context.getResources().getString(R.string.dlm_failed_title));
                    nb.setContentText(context.getResources().getString(R.string.dlm_failed_apps));
                    nb.setContentIntent(pi);
                    nb.setProgress(0, 0, false);
                    // Id 723 is shared with cancelFailedNotification, which clears this
                    // notification when the device goes offline.
                    nm.notify(723, nb.build());
                    notifying = false;

                }
            }
        }
    }

    /**
     * schedule Alarm notification for push message from server in given time.
     */
    private void schedulePushAlarm()
    {

        if (isNotifyEnabled()) {
            PushNotifyAlarmReceiver alarm = new PushNotifyAlarmReceiver();
            alarm.scheduleAlarm(context);

            // The flag is cleared after scheduling, so the alarm is registered only once per call
            // to enableNotify, not on every connectivity change.
            disableNotify(context);

        }

    }

    /**
     * schedule Alarm notification for Update application notifications in given time.
     */
    private void scheduleUpdateAlarm(){

        if (isUpdateNotifyEnabled()) {
            UpdateAlarmReceiver notify = new UpdateAlarmReceiver();
            notify.scheduleAlarm(context);

            // Same one-shot pattern: the flag is cleared once the update alarm is set.
            disableUpdateNotify(context);
        }
    }


    /**
     * schedule Alarm notification for Update iranapp .
     */
    private void scheduleSelfUpdateAlarm() {
        if (isSelfUpdateNotifyEnabled()) {

            SelfUpdateAlarmReceiver notify = new SelfUpdateAlarmReceiver();
            notify.scheduleAlarm(context);

            // Same one-shot pattern: the flag is cleared once the self-update alarm is set.
            disableSelfUpdateNotify(context);
        }
    }

    /**
     * Enable Notify application to show notifications.
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void enableNotify(Context context) {
        PrefsHelper.getEditor(context).putBoolean("startNotify", true);
        // Each getEditor call may return a separate editor; the put only persists if the committed
        // editor is the same one that received it.
        PrefsHelper.getEditor(context).commit();
    }

    /**
     * Disable Notify for application so application cant  show  notifications.
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void disableNotify(Context context) {
        PrefsHelper.getEditor(context).putBoolean("startNotify", false);
        PrefsHelper.getEditor(context).commit();
    }


    /**
     * checked Notify application if Enable or Disabled.
     *
     * @return boolean that give state of notify (Enable /Disabled)
     */
    private boolean isNotifyEnabled() {
        SharedPreferences sp = PrefsHelper.getPreferences(context);
        return sp.getBoolean("startNotify", false);
    }


    /**
     * checked that notify failed show or ignored.
     *
     * @return true if more than four hours passed since the failed downloads notification was last shown.
     */
    private boolean shouldShowFailedNotification(){
        SharedPreferences  lastTime  = PrefsHelper.getPreferences(context);
        int lastShownDate= lastTime.getInt("lastShowNotificationFailedDownloads", 0);
        // A missing key reads as 0, so the very first check always passes as long as the clock is
        // past 4 hours since the epoch.
        int present = AppConfig.getCurrentTimeSeconds();
        // check the Difference  if more than 14400(4Hors limit get full ) then  ok
        return (present - lastShownDate) > 4 * 3600;
    }

    /**
     * Record Notification failed download time after seen it
     *
     * @param context current {@link Context }
     */
    private static void recordFailedNotificationTime(Context context){

        PrefsHelper.getEditor(context).putInt("lastShowNotificationFailedDownloads", AppConfig.getCurrentTimeSeconds());
        PrefsHelper.getEditor(context).commit();
    }

    /**
     * Enable Notify application to show update notifications.
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void enableUpdateNotify(Context context) {

        PrefsHelper.getEditor(context).putBoolean("startUpdateNotify", true);
        PrefsHelper.getEditor(context).commit();
    }

    /**
     * Disable Notify Update application .
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void disableUpdateNotify(Context context) {
        PrefsHelper.getEditor(context).putBoolean("startUpdateNotify", false);
        PrefsHelper.getEditor(context).commit();
    }


    /**
     * checked Notify Update application if Enable or Disabled.
     *
     * @return boolean that give state of update notify
     */
    private boolean isUpdateNotifyEnabled() {

        SharedPreferences sp = PrefsHelper.getPreferences(context);
        return sp.getBoolean("startUpdateNotify", false);
    }

    /**
     * Enabled Notify to show notification of Update self application.
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void enableSelfUpdateNotify(Context context) {

        PrefsHelper.getEditor(context).putBoolean("startSelfUpdateNotify", true);
        PrefsHelper.getEditor(context).commit();
    }

    /**
     * Disable Notify to show notification of Update self application.
     *
     * @param context is the {@link Context} that used by other methods.
     */
    public static void disableSelfUpdateNotify(Context context) {
        PrefsHelper.getEditor(context).putBoolean("startSelfUpdateNotify", false);
        PrefsHelper.getEditor(context).commit();
    }


    /**
     * checked Enabled or Disabled Notify State
     *
     * @return boolean that give state of self update notify
     */
    private boolean isSelfUpdateNotifyEnabled() {
        SharedPreferences sp = PrefsHelper.getPreferences(context);
        return sp.getBoolean("startSelfUpdateNotify", false);
    }


    /**
     * this method cancel Failed Notification
     */
    private void cancelFailedNotification(){

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(723);

    }


}
