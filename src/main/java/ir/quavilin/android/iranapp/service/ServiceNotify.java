/*
 * Started by a wakeful alarm: when online it fetches a pending notification and shows it if the
 * fetch succeeds. Otherwise it arms NetworkConnectionReceiver to act once connectivity returns.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import ir.quavilin.android.iranapp.library.NetworkUtils;
import ir.quavilin.android.iranapp.model.AppNotify;
import ir.quavilin.android.iranapp.receiver.NetworkConnectionReceiver;
import ir.quavilin.android.iranapp.receiver.PushNotifyAlarmReceiver;

public class ServiceNotify extends IntentService {
	public ServiceNotify() {
		super("SchedulingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.e("iranapp notification s", "is:");
			if (NetworkUtils.isConnected(this)) {
				AppNotify update = new AppNotify();
				if (update.fetchNotify(this)) {
					update.showNotification(this);
				}
			} else {
				NetworkConnectionReceiver.enableNotify(this);
			}
		// Releases the wake lock held for this intent on both paths.
		PushNotifyAlarmReceiver.completeWakefulIntent(intent);
	}
}
