/*
 * Resumes pending downloads in a one-shot background service and reports the ones that failed once
 * the work settles. On Android O and later, onHandleIntent first promotes the service to the
 * foreground with createNotification. It then asks DownloadUtils.resumePendingDownloads to
 * re-enqueue jobs, and on O and later joins every downloader worker thread so the service stays
 * alive while they run. After a fixed pause it calls AppUtils.notifyFailedDownloads and stops
 * itself. createIntent builds the intent callers use to start it.
 */
package ir.quavilin.peltetia.core.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.download.DownloadDispatcher;
import com.peltetia.lib.ford.download.Downloader;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.util.DownloadUtils;
import ir.quavilin.peltetia.debug.db.Logs;

import java.util.ArrayList;
import java.util.List;

public class DownloadPendingAppsService extends IntentService {

    public static String LOG_TAG = "DownloadPendingAppsService";

    public DownloadPendingAppsService() {
        super("DownloadPendingAppsService");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DownloadPendingAppsService.class);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the context is adjusted before IntentService starts the
        // worker thread that handles intents.
        AppUtils.updateContextLocale(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logs.rlog(LOG_TAG, 103, "onHandleIntent start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a service started this way must call startForeground soon after
            // starting. 1965 is the id the notification is posted under.
            startForeground(1965, createNotification());
        }
        DownloadUtils.resumePendingDownloads();

        //join the threads to block this service until all resumed downloads are finished
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
            Downloader downloader = FordManager.getInstance().getDownloader();
            List<DownloadDispatcher.DownloadWorker> workers = downloader.getWorkers();
            // A null list from getWorkers is replaced by an empty one, so no join happens. An
            // interrupted join is only printed, and the loop goes on to the next worker.
            for (Thread worker : workers == null ? new ArrayList<Thread>() : workers){
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Fixed five-second wait before failed downloads are reported. An interrupt just cuts
            // the wait short.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
        AppUtils.notifyFailedDownloads(this, false);
        Logs.rlog(LOG_TAG, 103, "onHandleIntent end");
        // stopSelf with no start id stops the service even if more intents are still queued.
        stopSelf();
    }

    /**
     * Builds the foreground notification on the "ir.quavilin.peltetia.download" channel. When the root
     * atom is loaded, tapping it opens the root atom's intent.
     */
    public Notification createNotification(){
        Log.i("getNotification","getDownloadsTarget: " + AppConfig.getRootAtom());
        if (AppConfig.getRootAtom() != null) {
            Log.i("getNotification", "getDownloadsTarget.atom: " + AppConfig.getRootAtom().getAtom());
        }
        // With no root atom the content intent is null, so tapping does nothing. Otherwise
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before a new
        // one is created.
        PendingIntent intent = AppConfig.getRootAtom() == null ? null : PendingIntent.getActivity(this, 0,
                ((IntentBinding) AppConfig.getRootAtom().getAtom().getCreator("intent"))
                        .create(new IntentBinding.IntentParam(this, AppConfig.getRootAtom())), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "ir.quavilin.peltetia.download")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(this.getString(R.string.app_name))
                        .setContentText(this.getString(R.string.download_pending))
                        .setOngoing(true)
                        .setContentIntent(intent);
        return builder.build();
    }
}
