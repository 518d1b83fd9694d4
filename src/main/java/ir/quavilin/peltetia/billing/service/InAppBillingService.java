/*
 * Android service that sets the app locale when it is created, stays sticky, and chooses the
 * binder it returns from the bind intent's action.
 */
package ir.quavilin.peltetia.billing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ir.quavilin.peltetia.core.util.AppUtils;

public class InAppBillingService extends Service {

	@Override
	public void onCreate() {
		AppUtils.updateContextLocale(this);

		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		switch (intent.getAction()) {
		case "ir.quavilin.peltetia.billing.InAppBillingService.BIND":
			return new InAppBillingServiceStub(this);
		}

		// every other bind action is served by the IInAppBillingService stub
		return new GoogleInAppServiceStub(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Sticky, so the system restarts the service after killing it; the start intent is
		// ignored.
		return START_STICKY;
	}
}
