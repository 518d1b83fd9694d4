/*
 * Holds app-wide static helpers that read and write preferences for locale, self-update and
 * download settings. A cached Language, loaded once from the stored "LANGUAGE" integer, feeds
 * every locale method, and reloadLanguage clears that cache before reapplying it and restarting at
 * InitActivity. Self-update handling is posted to the main thread. It may then install a silent
 * update and may show a notification and a dialog, with preference timestamps limiting or
 * recording each. notifyFailedDownloads keeps its own 13-hour timestamp to limit how often it
 * posts its downloads notification.
 */
package ir.quavilin.peltetia.core.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.ContextThemeWrapper;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.InitActivity;
import ir.quavilin.peltetia.base.activity.base.SelfUpdateEvent;
import ir.quavilin.peltetia.universe.misc.update.SelfUpdate;
import ir.quavilin.peltetia.universe.misc.update.SelfUpdateDialog;
import ir.quavilin.peltetia.universe.misc.update.UpdateUi;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Cached language, where NONE means not yet loaded, so getLanguage reads preferences only on
     * the first call after startup or after reloadLanguage resets it.
     */
    private static Language language = Language.NONE;

    public static void setDefaultLocale() {
        // Only the language code from getLanguage is used, so the default locale carries no
        // country part.
        Locale.setDefault(new Locale(getLanguage().lang));
    }

    public static void updateContextLocale(Context context) {
        updateConfigurationLocale(context, context.getResources().getConfiguration());
    }

    public static void updateApplicationLocale(Application context, Configuration config) {
        // The given config, not the application's current one, is the base that the chosen locale
        // is applied to.
        updateConfigurationLocale(((Context) context), config);
    }

    public static void applyOverrideLocale(ContextThemeWrapper v) {
        // Below API 17 nothing happens and the wrapper keeps the system locale.
        // ContextThemeWrapper accepts an override only before its resources are first created, so
        // this must be called before that point.
        if (Build.VERSION.SDK_INT >= 17) {
            Configuration config = new Configuration();
            config.setLocale(new Locale(getLanguage().lang));
            // The direction is computed from a null locale rather than the chosen one, so
            // switching language alone does not flip the layout between left-to-right and
            // right-to-left.
            config.setLayoutDirection(null);
            v.applyOverrideConfiguration(config);
        }
    }

    public static Language getLanguage() {
        // Example: a stored 1, a missing key, or any exception while reading gives PERSIAN, and a
        // stored 2 or any other number gives ENGLISH. The result stays cached until reloadLanguage
        // sets NONE again.
        if (language == Language.NONE) {
            int lang;
            try {
                lang = AppStorage.getPreferences(AppContext.getContext()).getInt("LANGUAGE", 1);
            } catch (Exception ignored) {
                lang = 1;
            }
            if (lang == 1) {
                language = Language.PERSIAN;
            } else {
                language = Language.ENGLISH;
            }
        }
        return language;
    }

    /**
     * Order matters: the cache is cleared first so updateContextLocale and setDefaultLocale pick up the
     * newly stored language before errors and check models are rebuilt. The context must be an
     * Activity, because the cast for finishAffinity fails otherwise.
     */
    public static void reloadLanguage(Context context, NetworkElement networkElement) {
        language = Language.NONE;
        updateContextLocale(context);
        setDefaultLocale();
        ErrorUtils.clearCache();
        CheckHandler.getInstance().registerModels();
        // The target element travels with the restart intent so InitActivity can continue to it,
        // and finishAffinity then closes this task's activities so none keep the old locale.
        Intent intent = new Intent(context, InitActivity.class);
        InitActivity.goToTargetAfter(intent, networkElement);
        context.startActivity(intent);
        ((Activity) context).finishAffinity();
    }

    public static void updateConfigurationLocale(Context context, Configuration configuration) {
        // Copying first leaves the caller's Configuration object unchanged.
        configuration = new Configuration(configuration);
        Locale locale = new Locale(getLanguage().lang);
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(null);
        } else {
            configuration.locale = locale;
        }
        // Passing null metrics keeps the current display metrics and only pushes the new locale
        // into the context's resources.
        context.getResources().updateConfiguration(configuration, null);
        // On API 17 to 23 the copy got only a locale, so this resets the direction on the live
        // configuration for those versions as well.
        if (Build.VERSION.SDK_INT >= 17) {
            context.getResources().getConfiguration().setLayoutDirection(null);
        }
    }

    /**
     * Only the posting is synchronized. The handling itself runs later on the main looper, in the
     * order the posts were queued, so callers on any thread get the UI work done on the main
     * thread.
     */
    public synchronized static void onSelfUpdate(SelfUpdate su) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> handleSelfUpdate(su));
    }

    private static void handleSelfUpdate(SelfUpdate selfUpdate) {
        // A null update falls through to the two show methods, which each return early on null. A
        // silent update is installed at most once per 90-hour window and is then ignored by both
        // show methods, which act only on non-silent updates.
        if (selfUpdate != null) {
            if (selfUpdate.isSilent()) {
                if (shouldSilentDownload()) {
                    // The timestamp is committed before the install starts, so a failed install
                    // still waits the full window before another try.
                    AppStorage.getEditor(AppContext.getContext()).putLong("LAST_SELF_SILENT_DOWNLOAD", System.currentTimeMillis()).commit();
                    UpdateUi.install(selfUpdate);
                }
            }
        }
        showSelfUpdateNotification(selfUpdate);
        showSelfUpdateDialog(selfUpdate);
    }


    public static void showSelfUpdateNotification(SelfUpdate selfUpdate) {
        if (selfUpdate != null) {
            // Example: a notification sent 3 hours ago gives a diff of 10800000 ms, which is under
            // 25200000, so nothing is shown. A missing key reads as 0, so the first update
            // notifies.
            if (shouldShowUpdateNotification()) {
                if (!selfUpdate.isSilent()) {
                    Context context = AppContext.getContext();
                    if (context == null) return;
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ir.quavilin.peltetia");
                    builder.setSmallIcon(R.drawable.ic_notification).setContentTitle((CharSequence) context.getResources().getString(R.string.selfUpdateTitle)).setContentText(context.getResources().getString(R.string.selfUpdateDesc)).setAutoCancel(true).setOngoing(false);
                    // The tap intent is built by the "intent" creator of the target's atom.
                    // NEW_TASK is added because the activity starts from a notification, outside
                    // any activity.
                    Intent intent = ((IntentBinding) selfUpdate.getTarget().getAtom().getCreator("intent")).create(new IntentBinding.IntentParam(context, selfUpdate.getTarget()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Using the current second as the request code gives each notification its own
                    // PendingIntent instead of reusing an earlier one that holds another target.
                    builder.setContentIntent(PendingIntent.getActivity(context, CommonUtils.nowInSeconds(), intent, Intent.FLAG_ACTIVITY_NEW_TASK));
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id 20001 means a newer update notification replaces an older one
                    // instead of stacking.
                    notificationManager.notify(20001, builder.build());
                    AppStorage.getEditor(AppContext.getContext()).putLong("LAST_SELF_UPDATE_NOTIFICATION", System.currentTimeMillis()).commit();
                }
            }
        }
    }

    public static void showSelfUpdateDialog(SelfUpdate selfUpdate) {
        if (selfUpdate != null) {
            if (!selfUpdate.isSilent()) {
                // Forced updates open the dialog directly, while optional ones go out as a
                // SelfUpdateEvent for an event-bus subscriber to handle. The timestamp is recorded
                // in both cases.
                if (selfUpdate.isForced()) {
                    SelfUpdateDialog.show(selfUpdate);
                } else {
                    EventBus.getDefault().post(new SelfUpdateEvent(selfUpdate));
                }
                AppStorage.getEditor(AppContext.getContext()).putLong("LAST_SELF_UPDATE_DIALOG", System.currentTimeMillis()).commit();
            }
        }
    }

    private static boolean shouldSilentDownload() {
        long last = AppStorage.getPreferences(AppContext.getContext()).getLong("LAST_SELF_SILENT_DOWNLOAD", 0);
        long diff = System.currentTimeMillis() - last;
        // 90 hours
        return diff > 324000000L;
    }

    private static boolean shouldShowUpdateNotification() {
        long last = AppStorage.getPreferences(AppContext.getContext()).getLong("LAST_SELF_UPDATE_NOTIFICATION", 0);
        long diff = System.currentTimeMillis() - last;
        // 7 hours
        return diff > 25200000L;
    }

    public static boolean isRootInstall() {
        return AppStorage.getPreferences(AppContext.getContext()).getBoolean("rootInstall", false);
    }

    public static void setRootInstall(boolean b) {
        SharedPreferences.Editor editor = AppStorage.getEditor(AppContext.getContext());
        // commit writes synchronously, so a following isRootInstall sees the new value.
        editor.putBoolean("rootInstall", b).commit();
    }

    public static boolean notifyFailedDownloads(Context context, boolean check) {
        // Passing check as true skips the 13-hour throttle. Otherwise, a notice posted 5 hours ago
        // (18000000 ms, under 46800000) blocks a new one.
        if (check || shouldNotifyFailedDownloads(context)) {
            List<FordJob> progresses = FordManager.getInstance().getRepository().findAll();
            int inProgress = 0;
            // Counts the jobs whose progress state is in progress. With none, nothing is posted or
            // recorded and false is returned. Example: three jobs with two in progress give a
            // title starting with "2 ".
            for (FordJob job : progresses) {
                ProgressState state = job.getProgress().getState();
                if (ProgressState.isInProgress(state)) {
                    inProgress++;
                }
            }
            if (inProgress != 0) {
                // The timestamp is committed before the home-element check, so a null home element
                // returns false yet still starts a new 13-hour wait.
                markFailedDownloadsNotified(context);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                if (AppConfig.getHomeElement() == null) return false;
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, ((IntentBinding) AppConfig.getHomeElement().getAtom().getCreator("intent")).create(new IntentBinding.IntentParam(context, AppConfig.getHomeElement())), Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setContentTitle((CharSequence) (inProgress + " " + context.getResources().getString(R.string.dlm_failed_title)));
                builder.setContentText(context.getResources().getString(R.string.dlm_failed_apps));
                builder.setContentIntent(contentIntent);
                // A max and progress of zero with indeterminate false shows no progress bar.
                builder.setProgress(0, 0, false);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 20003 replaces any earlier notice of this kind.
                notificationManager.notify(20003, builder.build());
                return true;
            }
        }
        return false;
    }

    private static boolean shouldNotifyFailedDownloads(Context context) {
        long last = AppStorage.getPreferences(context).getLong("LAST_NOT_FAILED_DOWNLOADS", 0);
        long diff = System.currentTimeMillis() - last;
        // 13 hours
        return diff > 46800000L;
    }

    private static void markFailedDownloadsNotified(Context context) {
        AppStorage.getEditor(context).putLong("LAST_NOT_FAILED_DOWNLOADS", System.currentTimeMillis()).commit();
    }

    public static boolean shouldKeepApk() {
        return AppStorage.getPreferences(AppContext.getContext()).getBoolean("keepApk", false);
    }

    public static boolean showLogoUpdateCount() {
        return AppStorage.getPreferences(AppContext.getContext()).getBoolean("LogoUpdateCount", true);
    }

    public static int getSimultaneousDownloads(Context context) {
        // The level is read through PreferenceManager's default preferences rather than
        // AppStorage.
        int i = PreferenceManager.getDefaultSharedPreferences(context).getInt("SimultaneousDownloads", 1);
        return toDownloadSlots(i);
    }

    // Maps the stored preference level to the number of parallel downloads
    private static int toDownloadSlots(int baseLevel) {
        // Example: level 1 gives 1 slot, 2 gives 2, 3 gives 4 and 4 gives 8. Any other stored
        // value, such as 0 or 5, takes the default branch and gives 1.
        switch (baseLevel) {
            case 1:
            default:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 8;
        }
    }


}
