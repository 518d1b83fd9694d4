package ir.quavilin.peltetia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.peltetia.common.RootChecker;
import ir.quavilin.peltetia.appmanager.prefs.SyncPreferences;
import ir.quavilin.peltetia.appmanager.service.AppSyncService;
import ir.quavilin.peltetia.core.util.LocaleHelper;
import ir.quavilin.peltetia.service.DownloadPendingAppsService;

/**
 * Receive network changes to check if there's any pending apps to download when connected
 */
public class NetworkConnectionReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    LocaleHelper.apply(context);
    // Download and sync work runs only when this check passes. Otherwise the pending flags stay
    // set for a later broadcast.
    if (RootChecker.check(context)) {
      startDownloadService(context);
      syncAppsIfPending(context);
      LocaleHelper.setPending(context, false);
    }
  }

  /**
   * Pend an order to download service to get pending apps and download them
   */
  private void startDownloadService(Context context) {
    context.startService(new Intent(context, DownloadPendingAppsService.class));
  }

  /**
   * If a sync is pending, do sync
   */
  private void syncAppsIfPending(Context context) {
    if (SyncPreferences.isSyncPending(context)) {
      AppSyncService.start(context);
      // The flag is cleared after starting the sync, so the next network change does not start it
      // again.
      SyncPreferences.setSyncPending(context, false);
    }
  }
}
