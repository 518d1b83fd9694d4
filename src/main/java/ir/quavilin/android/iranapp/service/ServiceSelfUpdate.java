/*
 * Started by the wakeful alarm, it checks for a newer app build and posts a notification that
 * opens ActivityMain if one exists. When offline, it asks NetworkConnectionReceiver to trigger the
 * check later.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.ActivityMain;
import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.NetworkUtils;
import ir.quavilin.android.iranapp.library.UpdateChecker;
import ir.quavilin.android.iranapp.receiver.NetworkConnectionReceiver;
import ir.quavilin.android.iranapp.receiver.PushNotifyAlarmReceiver;

public class ServiceSelfUpdate extends IntentService {
	Context context;
	UpdateChecker updater;
	
	public ServiceSelfUpdate() {super("SelfUpdateService");}

	@Override
	protected void onHandleIntent(Intent intent) {
		context = this;
		if (NetworkUtils.isConnected(context)) {
			updater = new UpdateChecker(context , AppConfig.updateUrl );
			// The check runs on its own thread, so onHandleIntent returns, the wake lock is
			// released and the IntentService may stop before hasUpdate completes.
			new Thread(checkUpdateTask).start();
		} else {
			NetworkConnectionReceiver.enableSelfUpdateNotify(context);
		}
		PushNotifyAlarmReceiver.completeWakefulIntent(intent);
	}
	
	/**
	 * Uses context and updater, which onHandleIntent sets before starting this task.
	 */
	Runnable checkUpdateTask = new Runnable(){
		public void run(){
			if(updater.hasUpdate()){
				showUpdateNotification();
			}
		}
	};
	
	private void showUpdateNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(getResources().getString(R.string.selfUpdateNotifyTitle))
        .setContentText(getResources().getString(R.string.selfUpdateNotifyDesc))
        .setAutoCancel(true)
        .setOngoing(false)
        ;
        Intent notIntent = new Intent(context, ActivityMain.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0. The fixed id
        // 987654 means a repeat notice replaces the previous one instead of stacking.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(987654, notificationBuilder.build());
    }
}
