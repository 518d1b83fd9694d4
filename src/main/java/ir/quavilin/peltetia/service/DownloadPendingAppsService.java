/*
 * IntentService that, for each start, runs a PendingAppsDownloader on its worker thread, first
 * initializing DownloadManager when that has not happened yet.
 */
package ir.quavilin.peltetia.service;

import android.app.IntentService;
import android.content.Intent;

import ir.quavilin.peltetia.core.AppCallbacks;
import ir.quavilin.peltetia.core.util.DownloadSettings;
import ir.quavilin.smartdownload.DownloadManager;

public class DownloadPendingAppsService extends IntentService {

  public DownloadPendingAppsService() {
    super("DownloadPendingAppsService");
  }

  @Override
  protected void onHandleIntent(final Intent intent) {
    // Without prior initialization the downloader is handed to DownloadManager.init instead of
    // being started here.
    if (DownloadManager.isInitialized()) {
      new PendingAppsDownloader(this).start();
    } else {
      DownloadManager.init(AppCallbacks.getContext(), new DownloadSettings(AppCallbacks.getContext()),
          new PendingAppsDownloader(this));
    }
  }
}
