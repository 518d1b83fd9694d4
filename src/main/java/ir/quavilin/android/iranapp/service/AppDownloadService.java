/*
 * Downloads APK files one at a time from the list held by AppDataManager, resuming partial files
 * with an HTTP Range request, and then opens the package installer for each finished file.
 * onStartCommand starts a worker thread that runs refreshQueue, which picks the first item with
 * status 1 or 2 and calls startDownload. startDownload calls refreshQueue again when it ends, so
 * the same thread walks the list recursively until no eligible item remains or one exceeds its
 * retry limit. Meanwhile a Timer-driven ProgressTask reads the static currentItem and
 * downloadStatus written by the worker, updates the foreground notification, and sends what-codes
 * to a client Messenger registered through ReplyHandler.
 */
package ir.quavilin.android.iranapp.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.ActivityApk;
import ir.quavilin.android.iranapp.activity.AppManager;
import ir.quavilin.android.iranapp.library.AppDeviceInfo;
import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.model.DownloadItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppDownloadService extends Service {
    /**
     * startDownload sets this to 2 and refreshQueue resets it to 1. This class never assigns 3,
     * but when it holds 3 the read loop stops, the finish step is skipped, and ProgressTask
     * cancels its timer.
     */
    public static int downloadStatus = 1;
    /**
     * Holds the downloadedSize seen at the previous progress tick, so the difference between ticks
     * gives the bytes received in about one second.
     */
    public static int lastDownloadedSize = 0;
    /**
     * This binder is handed out in onBind; incoming messages go to ReplyHandler, which only
     * records their replyTo.
     */
    final Messenger messenger = new Messenger(new ReplyHandler());
    final String logTag = "dlm";
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    public static DownloadItem currentItem;
    AppDataManager downloadManager;
    ArrayList<DownloadItem> queue;
    private Context context;
    Messenger clientMessenger = null;
    Timer timer;
    HttpURLConnection connection;
    Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(logTag, "download thread started.");
            // Resets the retry bookkeeping so each new thread run starts counting retries from
            // zero.
            retryCount = 0;
            lastItemId = -1;
            refreshQueue();
            Log.i(logTag, "download thread finished.");
        }
    };
    private Thread downloadThread;
    private long startTime;
    /**
     * Counts the bytes received since the current startDownload began and feeds the early speed
     * estimate; lastItemId and retryCount track repeated starts of the same item.
     */
    int sessionBytes;
    int lastItemId;
    int retryCount;
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(logTag, "bound");
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(logTag, "unBound");
        clientMessenger = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        Log.i(logTag, "service created.");
        context = this;

        downloadManager = AppDataManager.getInstance(this);
        // onCreate only creates the thread; onStartCommand decides whether to start it.
        if (downloadThread == null || !downloadThread.isAlive())
            downloadThread = new Thread(downloadRunnable);

        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(logTag, "service started downloadStatus: " + downloadStatus);

        // Status 1 always starts a new worker, and status 3 starts one only when the previous
        // thread has ended. Any other value, including the 2 set while a download runs, starts
        // nothing.
        switch (downloadStatus) {
            case 1:
                downloadThread = new Thread(downloadRunnable);
                downloadThread.start();
                break;
            case 3:
                if (!downloadThread.isAlive()) {
                    downloadThread = new Thread(downloadRunnable);
                    downloadThread.start();
                }
                break;
        }

        // START_STICKY asks the system to recreate the service after it is killed; the null intent
        // it may then pass is never read here.
        return START_STICKY;
    }

    private void refreshQueue() {
        Log.i(logTag, "restartDownload called to refresh the queue.");
        // The ArrayList constructor copies the current elements, so the loop iterates a snapshot
        // rather than the live list.
        queue = new ArrayList<DownloadItem>(downloadManager.downloads);

        for (DownloadItem c : queue) {
            // Only the first item with status 1 or 2 is handled per call; the break ends the scan,
            // and the next pick happens when startDownload calls refreshQueue again.
            if ((c.status == 1) ||
                    (c.status == 2)) {
                currentItem = c;
                // give up on an item that was retried too many times in a row
                if (lastItemId == c.id && retryCount > 5) {
                    // Say a thread run has one item that keeps ending with status 1. It starts the
                    // item with retryCount 1 through 6, and the seventh pass sees 6 > 5 and marks
                    // the item status 3. retryCount is not reset when a different item starts.
                    retryCount = 0;
                    lastItemId = -1;
                    currentItem.status = 3;
                    downloadManager.updateItem(currentItem, true);
                    if (clientMessenger != null) {
                        try {
                            clientMessenger.send(Message.obtain(null, 3, 0, 0));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    lastItemId = c.id;
                    retryCount++;
                    startDownload();
                }
                break;
            }
        }
        // Because each startDownload ends in another refreshQueue, these lines run once for every
        // nested call as the chain returns, innermost first.
        stopForeground(true);
        stopSelf();
        this.downloadStatus=1;
    }

    private void startDownload() {
        // Speed figures are per attempt, so the session byte count and the whole-second start time
        // restart for every item.
        sessionBytes = 0;
        startTime = System.currentTimeMillis() / 1000;
        downloadStatus = 2;
        try {
            Log.i(logTag, "download apk started to download '" + currentItem.packageName + "'.");
            currentItem.status = 1;
            downloadManager.updateItemState(currentItem, true);
            URL url = new URL(currentItem.downloadUrl);
            // deleteOldFiles keeps only files whose name contains this fileName, so it must be set
            // before that call.
            currentItem.fileName = currentItem.packageName + currentItem.version + ".apk";
            deleteOldFiles(currentItem);
            File file = new File(DownloadItem.getDownloadDir(this.context) + currentItem.fileName);
            // The length of a file already on disk becomes the resume offset.
            currentItem.downloadedSize = file.exists() ? (int) file.length() : 0;
            showPreparingNotification();
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Cookie", "udk=" + AppDeviceInfo.getDeviceKey(context));
            AppDeviceInfo deviceInfo = AppDeviceInfo.getInstance(context);
            connection.setRequestProperty("User-Agent", "AppStoreClient " + deviceInfo.versionName + " (" + deviceInfo.deviceName + ")");
            // Asks for bytes from the first missing one onward, e.g. with 4000 bytes on disk the
            // header is "bytes=4000-".
            connection.setRequestProperty("Range", "bytes=" + currentItem.downloadedSize + "-");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(150000);
            connection.connect();
            int contentLength = connection.getContentLength();
            // On 206 Partial Content the Content-Length covers only the remainder, so 4000 on disk
            // plus 6000 sent gives a total of 10000. Otherwise the raw length is used, which is -1
            // when it is unknown.
            currentItem.totalSize = (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL && contentLength >= 0)
                    ? currentItem.downloadedSize + contentLength : contentLength;
            Log.i(logTag, "apk full size is '" + currentItem.totalSize + "' and downloaded size is '" + currentItem.downloadedSize + "'.");

            // Downloads when bytes remain or the size is unknown (negative); a file already
            // complete skips straight to the finish step.
            if (currentItem.downloadedSize < currentItem.totalSize || currentItem.totalSize < 0) {
                if (timer != null) timer.cancel();
                timer = new Timer();
                // Ticks once a second, starting now, on the timer's own thread and reading the
                // fields this loop updates.
                timer.scheduleAtFixedRate(new ProgressTask(), 0, 1000);
                input = new BufferedInputStream(connection.getInputStream());
                // Appends to the file when resuming from an offset and truncates it when starting
                // from zero.
                output = (currentItem.downloadedSize == 0)
                        ? new BufferedOutputStream(new FileOutputStream(DownloadItem.getDownloadDir(this.context) + currentItem.fileName))
                        : new BufferedOutputStream(new FileOutputStream(DownloadItem.getDownloadDir(this.context) + currentItem.fileName, true));

                byte[] buffer = new byte[1024];
                int bufferLength;
                // read returns -1 at end of stream; a zero-length read is skipped without being
                // counted.
                while ((bufferLength = input.read(buffer)) != -1) {
                    if (bufferLength == 0) continue;
                    currentItem.downloadedSize += bufferLength;
                    sessionBytes += bufferLength;
                    output.write(buffer, 0, bufferLength);
                    if ((downloadStatus == 3) ||
                            (currentItem.downloadedSize >= currentItem.totalSize)) {
                        break;
                    }
                }
                // Finish handling runs only if the streams closed without error. With status 3
                // only the foreground state is dropped and the item keeps status 1, so a later
                // refreshQueue may start it again.
                if (closeStreams()) {
                    if (downloadStatus == 3) {
                        stopForeground(true);
                    }else{
                        // The item is installed only when a known total was reached; otherwise it
                        // stays at status 1 and counts toward the retry limit.
                        if((currentItem.downloadedSize >= currentItem.totalSize) && currentItem.totalSize >= 0)
                        onDownloadFinished();
                    }
                }

            } else {
                onDownloadFinished();
            }
        } catch (Exception e) {
            // Any failure while connecting, reading or writing marks the item status 3, replaces
            // the notification with a tappable failure entry that opens ActivityApk for the
            // package, and then checks storage.
            Log.i(logTag, "caught an exception : " + e.toString());
            e.printStackTrace();
            closeStreams();
            currentItem.status = 3;
            downloadManager.updateItem(currentItem, true);
            stopForeground(true);
            Intent intent = new Intent((Context) context, ActivityApk.class);
            intent.setData(Uri.parse(currentItem.packageName));
            intent.putExtra("packageName", currentItem.packageName);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            if (notificationBuilder == null)
                notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(context.getResources().getString(R.string.dlm_failed));
            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(currentItem.id, notificationBuilder.build());
            AppDeviceInfo deviceInfo = AppDeviceInfo.getInstance(context);
            deviceInfo.updateStorageInfo();
            final long freeSpace = deviceInfo.getStorageInfo().storage_external_free;
            // Toasts need a looper, so the storage check is posted to the main thread; freeSpace
            // is captured on the worker first. The message is shown when external storage isn't
            // mounted or less than 1 MiB is free.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(context,
                                getResources().getString(R.string.no_storage),
                                Toast.LENGTH_LONG).show();
                    } else if (freeSpace < (1024 * 1024)) {
                        Toast.makeText(context,
                                getResources().getString(R.string.not_enough_space),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
        // Each item, whether finished or failed, leads into the next queue scan on the same
        // thread.
        refreshQueue();

    }

    BufferedInputStream input = null;
    BufferedOutputStream output = null;

    /**
     * Returns true only when the flush and both closes succeed. Any exception, including one from
     * a null stream field, is logged and yields false.
     */
    private boolean closeStreams() {
        boolean t = false;
        try {
            this.output.flush();
            this.input.close();
            this.output.close();
            t = true;
        } catch (Exception e) {
            Log.i(logTag, "caught an exception closing streams: " + e.toString());
            e.printStackTrace();
        }
        return t;
    }


    private void onDownloadFinished() {
        Log.i(logTag, "download apk '" + currentItem.packageName + "' finished.");
        // Status 5 is stored before the installer opens. FLAG_ACTIVITY_NEW_TASK is needed because
        // the activity is started from a service context.
        currentItem.status = 5;
        downloadManager.updateItem(currentItem, true);
        Intent promptInstall = new Intent().setAction(android.content.Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This path repeats the fileName formula from startDownload, so the two must change
        // together.
        promptInstall.setDataAndType(Uri.parse("file://" + DownloadItem.getDownloadDir(this.context) + currentItem.packageName + currentItem.version + ".apk"), "application/vnd.android.package-archive");
        context.startActivity(promptInstall);
        stopForeground(true);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, promptInstall, 0);
        // The builder created in showPreparingNotification is reused; startDownload always calls
        // that method before any path can reach this one.
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(context.getResources().getString(R.string.dlm_finished));
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentIntent(contentIntent);
        notificationManager.notify(currentItem.id, notificationBuilder.build());
        downloadManager.refreshDownloads();
    }

    private void showPreparingNotification() {
        // Builds a fresh ongoing notification and promotes the service to foreground with the item
        // id as the notification id, so later notify calls with that id update the same entry.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent.
        Intent promptInstall = new Intent(context, AppManager.class);
        promptInstall.putExtra("position", 0);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, promptInstall, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentText(getResources().getString(R.string.dlm_preparing))
                .setAutoCancel(false).setSmallIcon(R.drawable.ic_launcher).setOngoing(true);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setContentTitle("" + currentItem.title);
        startForeground(currentItem.id, notificationBuilder.build());
        Log.i(logTag, "notification crated.");
    }

    private void deleteOldFiles(DownloadItem item) {
        // Deletes files whose names contain the package name but not the current fileName. For
        // example, with fileName com.x5.apk it removes com.x4.apk and keeps the partial file
        // needed for resuming.
        File[] list = new File(DownloadItem.getDownloadDir(context) + "").listFiles();
        if (list != null) {
            for (File f : list) {
                if (!f.getName().contains(item.fileName) && f.getName().contains(item.packageName))
                    f.delete();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "service destroyed.");
    }

    /**
     * These estimates persist across ticks and items; starting them at 1 keeps the remaining-time
     * text hidden until a real speed exists.
     */
    long remainingSeconds = 1;
    long averageSpeed = 1;
    long bytesDelta = 1;

    private class ProgressTask extends TimerTask {
        @Override
        public void run() {
            // For status 3, each tick only sends what 3 to the client; the notification is left
            // unchanged and the timer keeps running.
            if (currentItem.status == 3) {
                if (clientMessenger != null) {
                    try {
                        clientMessenger.send(Message.obtain(null, 3, 0, 0));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (currentItem != null &&
                    downloadStatus != 3 &&
                    downloadStatus != 1 &&
                    currentItem.status != 5) {
                int seconds = (int) ((System.currentTimeMillis() / 1000) - startTime);
                // A tick with no new bytes since the previous one does nothing.
                if (lastDownloadedSize != currentItem.downloadedSize) {
                    bytesDelta = (currentItem.downloadedSize - lastDownloadedSize);
                    // For the first 5 seconds the previous speed is kept, and from 6 to 20 seconds
                    // the session average sessionBytes/(seconds-1) is used. After that, smoothing
                    // weights the latest one-second delta by 1.5%, e.g. 0.015*200000 +
                    // 0.985*100000 = 101500.
                    if (seconds > 20)
                        averageSpeed = (long) (bytesDelta * 0.015 + averageSpeed * 0.985);
                    else if (seconds > 5 && sessionBytes > 0)
                        averageSpeed = sessionBytes / (seconds - 1);

                    // The long arithmetic keeps downloadedSize*100 from overflowing an int; 2500
                    // of 10000 gives 25, and an unknown total divides by 1.
                    long progress = (long) currentItem.downloadedSize * 100L / ((currentItem.totalSize > 0) ? (long) (currentItem.totalSize) : 1L);
                    String content = progress + "%";
                    if (averageSpeed > 1) {
                        // Remaining bytes divided by the speed: 7500 bytes at 100 B/s gives 75 s,
                        // shown as 1 minute, since seconds are shown only when under a minute.
                        remainingSeconds = (long) (currentItem.totalSize - currentItem.downloadedSize) / averageSpeed;
                        int minutes = (int) (remainingSeconds / 60);
                        int remainingSec = (int) (remainingSeconds % 60);
                        content += " (";
                        if (minutes > 0) {
                            content += minutes + " " + getResources().getString(R.string.minute);
                        } else
                            content += " " + remainingSec + " " + getResources().getString(R.string.second);
                        content += ")";
                    }

                    notificationBuilder.setContentText(content);
                    notificationBuilder.setProgress(100, (int) progress, false);

                    // The client gets what 3 for status 3, what 1 at 0% and what 2 otherwise.
                    if (clientMessenger != null) {
                        try {
                            if (currentItem.status == 3) {
                                clientMessenger.send(Message.obtain(null, 3, 0, 0));
                            } else if (progress == 0) {
                                clientMessenger.send(Message.obtain(null, 1, 0, 0));
                            } else {
                                clientMessenger.send(Message.obtain(null, 2, 0, 0));
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    notificationManager.notify(currentItem.id, notificationBuilder.build());
                    lastDownloadedSize = currentItem.downloadedSize;
                }
            } else {
                // The timer cancels itself once no download is active (downloadStatus 1 or 3, or
                // item status 5); startDownload creates a new timer for the next item.
                Log.i(logTag, "canceled timer line 298");
                timer.cancel();
            }
        }

    }

    class ReplyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any message from the client registers its replyTo as the target for status messages
            // until onUnbind clears it.
            clientMessenger = msg.replyTo;
        }
    }
}
