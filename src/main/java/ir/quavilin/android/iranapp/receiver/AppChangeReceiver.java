package ir.quavilin.android.iranapp.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.model.DownloadItem;

/**
 * Receiver that get actions about application changes (Install/Remove/Exist)
 * and change application's state.
 *
 */
public class AppChangeReceiver extends BroadcastReceiver {

    /**
     * {@link Context} that used by receiver
     */
    Context context;
    /**
     * Instance of {@link AppDataManager}
     */
    AppDataManager dataStore;

    /**
     * Start this receiver with context give it.
     *
     * @param context is the {@link Context} that start receiver
     * @param intent  is the {@link Intent} that start receiver contain app broadcast
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        dataStore = AppDataManager.getInstance(context);

        String action = intent.getAction();
        if (action != null) {
            // A replaced package is handled like a new install, so an update re-runs the version
            // comparison.
            if (action.equalsIgnoreCase("android.intent.action.PACKAGE_ADDED") || (action.equalsIgnoreCase("android.intent.action.PACKAGE_REPLACED"))) {
                onPackageAdded(intent);
            } else if (action.equalsIgnoreCase("android.intent.action.PACKAGE_REMOVED")) {
                onPackageRemoved(intent);
            }
        }
    }

    /**
     * this method called when install application on device , then change details
     * of this app and cancel notifications
     *
     * @param intent is {@link Intent} that start receiver of this method
     */
    private void onPackageAdded(Intent intent) {
        // The data URI has the form "package:<name>", and stripping the scheme leaves the bare
        // package name.
        String packageName = intent.getData().toString().replace("package:", "");

        DownloadItem item = dataStore.getItem(packageName);
        if (item != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Any notification for this item is cleared once its app shows up as installed.
            nm.cancel(item.notificationId);

            PackageInfo packageInfo = null;
            PackageManager pm = context.getPackageManager();
            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                // If the catalogue version is newer than the installed one, the item is marked as
                // installed with an update available. State 1 is kept as it is; any other state
                // becomes 6.
                if (item.versionCode > packageInfo.versionCode) {
                    item.updateAvailable = true;
                    item.installed = true;
                    item.state = (item.state == 1) ? item.state : 6;
                } else if (packageInfo.versionCode >= item.versionCode) {
                    item.updateAvailable = false;
                    item.state = (item.state == 1) ? item.state : 7;
                    item.installed = true;
                }
                dataStore.updateItem(item, true);
                dataStore.notifyChanged();
                handleDownloadState(item);
            }
        }
    }

    /**
     * this method called when remove application from device , then change details
     * of this app
     *
     * @param intent is {@link Intent} that start receiver of this method
     */
    private void onPackageRemoved(Intent intent) {
        // A removal that is part of a replace is skipped; the matching PACKAGE_REPLACED broadcast
        // updates the item instead.
        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            String packageName = intent.getData().toString().replace("package:", "");
            DownloadItem item = dataStore.getItem(packageName);
            if (item != null) {
                // States in the persistent set survive uninstall; every other state becomes 8.
                item.state = (DownloadItem.persistentStates().contains(item.state)) ? item.state : 8;
                item.removed = true;
                item.installed = false;
                item.updateAvailable = false;
                dataStore.updateItem(item, true);
                dataStore.notifyChanged();
            }
        }
    }

    /**
     * this method handles the item of an installed application, unless the
     * preference is set and the item has no pending install requests.
     *
     * @param item is  {@link DownloadItem} that handle it state
     */
    private void handleDownloadState(DownloadItem item) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean autoInstall = sharedPref.getBoolean(DownloadItem.PREF_AUTO_INSTALL, false);
        // The item is reported as installed unless auto install is on and no install request is
        // pending for it.
        if (!autoInstall || item.installRequests > 0) {
            dataStore.onInstalled(item.appId, item.versionCode);
        }
    }
}
