/*
 * Supplies the download service with notifications for single jobs, for a group of active jobs and
 * for finished and failed totals, plus a priority for each job. createDownloadNotification picks a
 * builder from the job's progress state type id. Most paths go through createBuilder, which needs
 * the root atom and otherwise returns null, so the notification is null too.
 * buildProgressNotification computes percentage, speed and remaining time from summed sizes and
 * the earliest start time. The installed notification builds its own tap intent that opens the APK
 * installer.
 */
package ir.quavilin.peltetia.core.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.fordandroid.DownloadService;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.core.NotificationChannels;

import java.io.File;
import java.util.List;

public class DownloadNotificationFactory implements DownloadService.NotificationProvider {

    private Context context;

    public DownloadNotificationFactory(Context context) {
        this.context = context;
    }

    @Override
    public int getAppPriority(FordJob job) {
        String packageName = ir.quavilin.peltetia.appr.common.AppUtils.getPackageNameFromJobId(job.getJobId());
        App app = (App) AppManager.get().getRepository().findById(packageName);
        return app == null ? 0 : app.getIndex();
    }

    @Override
    public Notification createDownloadNotification(FordJob job) {

        // Jobs with bit 1 set in their flags never get a per-job notification.
        if ((job.getFlags() & 1) == 1)
            return null;

        ProgressState state = job.getProgress().getState();
        switch (state.getTypeId()) {
            // Type ids 1, 4 and 7 show nothing, and ids not listed in the switch also end at the
            // final null.
            case 1:
            case 4:
            case 7:
                return null;
            case 2:
                return createPreparingNotification(job);
            case 3:
                return createActiveNotification(job);
            case 5:
                // A type 5 state with value 2 is skipped; any other type 5 state gets a failure
                // notification.
                if (state.getValue() == 2)
                    return null;
                return createAppFailedNotification(job);
            case 6:
                // When root install is on, no installed notification is shown; the break leads to
                // the final null.
                if (!AppUtils.isRootInstall())
                    return createInstalledNotification(job);
                break;
            case 8:
                return createInstallingNotification(job);
        }
        return null;
    }

    @Override
    public Notification createProgressNotification(List<? extends FordJob> jobs) {

        // The title is the downloading text, the job count and the apps text joined by spaces. For
        // 3 jobs it is "<downloading> 3 <apps>".
        String title = context.getString(R.string.dlm_notification_downloading) + " " +
                jobs.size() + " " + context.getString(R.string.dlm_notification_downloadingApps);
        NotificationCompat.Builder builder = createBuilder();

        if (builder == null) return null;

        builder.setContentTitle(title);

        long totalSize = 0;
        long downloadedSize = 0;
        long bytesAtStart = 0;
        // Starting at Long.MAX_VALUE lets the smallest start time win. Speed and estimate are then
        // measured from the earliest started job.
        long oldestStartedDate = Long.MAX_VALUE;

        // Sizes are summed so the group is shown as one large download.
        for (FordJob job : jobs) {
            totalSize += job.getTotalSize();
            downloadedSize += job.getDownloadedSize();
            bytesAtStart += job.getProgress().getBytesAtStart();
            if (job.getProgress().getStartedAt() < oldestStartedDate)
                oldestStartedDate = job.getProgress().getStartedAt();
        }

        return buildProgressNotification(builder, totalSize, downloadedSize, bytesAtStart, oldestStartedDate);
    }

    @Override
    public Notification createFinishedNotification(int successfulJobs) {
        String noti_text = successfulJobs + " " + context.getString(R.string.dlm_finished_title);
        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;
        builder.setContentTitle(noti_text);
        // Not ongoing and auto-cancelled, so the user can dismiss it or clear it with a tap.
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_notification);
        return builder.build();
    }

    @Override
    public Notification createFailedNotification(int failedJobs) {
        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;
        return builder.setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(failedJobs + " " + context.getResources().getString(R.string.dlm_failed_title))
                .setContentText(context.getResources().getString(R.string.dlm_failed_apps))
                .build();
    }

    @Override
    public void dismissNotifications() {
        NotificationChannels.Channels.createDownloadProviderChannel();
    }

    private NotificationCompat.Builder createBuilder(){

        // Without the root atom no content intent can be built, so every notification that relies
        // on this builder becomes null.
        if (AppConfig.getRootAtom()==null) return null;

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing pending intent is kept
        // and its extras are replaced by this intent's.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                ((IntentBinding) AppConfig.getRootAtom().getAtom().getCreator("intent"))
                        .create(new IntentBinding.IntentParam(context, AppConfig.getRootAtom())),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Defaults to ongoing, not auto-cancelled, with the download icon. The failure, finished
        // and installing paths swap the icon, and the failure and finished paths make the
        // notification dismissible.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "ir.quavilin.peltetia.core.util.DownloadNotificationProvider")
                        .setSmallIcon(R.drawable.download_icon)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentIntent(intent);
        return builder;
    }

    private Notification createPreparingNotification(FordJob job) {
        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;
        return builder.setContentTitle(job.getTitle())
                .setContentText(context.getString(R.string.dlm_preparing))
                .build();
    }

    private Notification createActiveNotification(FordJob job) {
        long totalSize = job.getTotalSize();
        long downloadedSize = job.getDownloadedSize();
        long bytesAtStart = job.getProgress().getBytesAtStart();

        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;

        builder.setContentTitle(job.getTitle());

        return buildProgressNotification(builder, totalSize, downloadedSize, bytesAtStart,
                job.getProgress().getStartedAt());
    }

    private Notification createAppFailedNotification(FordJob job) {
        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;
        return builder.setContentTitle(job.getTitle())
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(job.getTitle())
                .setContentText(context.getString(R.string.dlm_failed_app))
                .build();
    }

    private Notification createInstalledNotification(FordJob job) {
        // Not built with createBuilder, so it appears even without the root atom. A tap opens the
        // installer for the APK that findApkFile picks.
        Intent install = ir.quavilin.peltetia.appr.common.AppUtils.getIntentInstallApp(context, findApkFile(job));
        PendingIntent pending = PendingIntent.getActivity(context, 0, install,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context, "ir.quavilin.peltetia.core.util.DownloadNotificationProvider")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(job.getTitle())
                .setContentText(context.getString(R.string.dlm_finished))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
    }

    private Notification createInstallingNotification(FordJob job) {
        NotificationCompat.Builder builder = createBuilder();
        if (builder == null) return null;
        return builder.setContentTitle(job.getTitle())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(job.getTitle())
                .setContentText(context.getResources().getString(R.string.am_dl_installing))
                .build();
    }

    private Notification buildProgressNotification(NotificationCompat.Builder builder, long totalSize,
                                                   long downloadedSize, long bytesAtStart,
                                                   long oldestStartedDate) {
        // calculate progress
        long progress = (downloadedSize * 100) / (Math.max(totalSize, 1));

        // calculate speed
        long elapsed = Math.max(CommonUtils.elapsedSince(oldestStartedDate), 1);
        // Only bytes fetched in this session count toward the speed. The speed is then clamped to
        // 1 so the estimate never divides by zero.
        long speed = (downloadedSize - bytesAtStart) / elapsed;
        speed = Math.max(speed, 1);

        // calculate estimated time
        long estimation = totalSize / speed - elapsed;

        // build text
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(CommonUtils.formatFileSize(speed * 1000));
        textBuilder.append("/s").append(", ");

        long minutes = estimation / 60000;
        long seconds = (estimation / 1000) % 60;
        // Whole minutes are shown when at least one is left, otherwise seconds. A negative
        // estimate reaches the seconds branch and shows a negative count.
        if (minutes > 0) {
            int string = minutes == 1 ? R.string.minute : R.string.minutes;
            textBuilder.append(minutes).append(" ").append(context.getString(string));
        } else {
            textBuilder.append(seconds).append(" ").append(context.getString(R.string.seconds));
        }
        builder.setContentText(textBuilder.toString());

        // set progress text and value
        builder.setSubText(progress + "%");
        // The bar is determinate out of 100, matching the percentage in the subtext.
        builder.setProgress(100, (int) progress, false);

        return builder.build();
    }

    /**
     * Same lookup as DownloadUtils.findApkFile: the first item whose file name ends in .apk, or
     * null.
     */
    private File findApkFile(FordJob job) {
        for (FordItem item : job.getItems()) {
            if (item.getFileName().endsWith(".apk")) {
                return item.getFile();
            }
        }
        return null;
    }

}
