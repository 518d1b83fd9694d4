/*
 * After boot, applies the saved locale, reschedules the app-sync and check receivers, then starts
 * the startup manager with a null result listener.
 */
package ir.quavilin.peltetia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.peltetia.callback.ResultListener;
import ir.quavilin.peltetia.appmanager.receiver.AppSyncReceiver;
import ir.quavilin.peltetia.core.base.StartupManager;
import ir.quavilin.peltetia.core.receiver.PelteTiaCheckReceiver;
import ir.quavilin.peltetia.core.util.LocaleHelper;

/**
 * BroadcastReceiver that reschedules the app's background work after boot.
 */

public class BootReceiver extends BroadcastReceiver {

  /**
   * Needs only a Context, so it can be called outside a broadcast to schedule both jobs.
   */
  public static void startSyncServices(Context context) {
    AppSyncReceiver.schedule(context);
    PelteTiaCheckReceiver.schedule(context);
  }

  @Override public void onReceive(final Context context, Intent intent) {
    LocaleHelper.apply(context);
    startSyncServices(context);

    StartupManager.getInstance().start((ResultListener) null);
  }
}
