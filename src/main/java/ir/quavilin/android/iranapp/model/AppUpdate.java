/*
 * Syncs the device's installed packages with the server and turns the reply into the app's
 * download list. `syncApps` serialises every installed package with `buildInstalledPackagesJson`
 * and sends it through `AppApkList.checkUpdates`. It then rate-limits itself using a timestamp in
 * the "peltetia" preferences. It maps each returned `AppApk` to a `DownloadItem` with a status
 * code, saves the installable-update count, and hands the list to `AppDataManager`. Finally it
 * tells a live `AppManager` screen to refresh on the UI thread.
 */
package ir.quavilin.android.iranapp.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.activity.AppManager;
import ir.quavilin.android.iranapp.library.AppDataManager;

import java.util.ArrayList;
import java.util.List;

public class AppUpdate {
    /**
     * Preference keys in the "peltetia" file; other classes can read the update count under
     * `updateCountKey`.
     */
    public static String syncLastTimeKey = "syncLastTime";
    public static String updateCountKey = "updateCount";
    /**
     * Singleton that keeps the `Context` passed on first use; later calls ignore their argument.
     */
    private static AppUpdate instance;
    Context context;
    /**
     * Guards `syncApps`; each explicit throw and the normal return clear it before leaving.
     */
    private boolean syncing;

    private AppUpdate(Context context) {
        this.context = context;

    }

    public static AppUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdate(context);
        }
        return instance;
    }

    /*
    sends the installed packages to the server, stores the returned apps as downloads
    and returns the number of updates that can be installed on this device
    */
    public synchronized int syncApps() throws Exception {
        if (syncing) {
            throw new IllegalAccessException("AppUpdate is Already syncing the apps");
        }
        syncing = true;
        String jsonInstalled


                = buildInstalledPackagesJson(context);

        ArrayList<AppApk> appApks =
                AppApkList.checkUpdates(context
                        , jsonInstalled);

        if (appApks == null) {
            syncing = false;
            throw new Exception("problem occurred while getting users app list from server");
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences("peltetia", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sharedPrefs.edit();
        int lastTime_sec = sharedPrefs.getInt(syncLastTimeKey, 0);
        int time_sec = (int) (System.currentTimeMillis() / 1000);
        // At most one sync per 600 seconds. For example, last 1000 and now 1500 gives 500, which
        // throws. The server call above has already run by then, so the reply is discarded. The
        // timestamp is saved before the items are built.
        if (time_sec - lastTime_sec > 600) {
            spe.putInt(syncLastTimeKey, time_sec);
            spe.commit();
        } else {
            syncing = false;
            throw new Exception("too soon to sync the AppManager again its been " + (time_sec - lastTime_sec) + " seconds since the last sync");
        }
        ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();
        int updateCount = 0;
        for (AppApk appApk : appApks) {
            DownloadItem item = new DownloadItem();
            item.packageName = appApk.packageName;
            item.appId = appApk.appId;
            item.coverUrl = appApk.cover;

            // For languageId 2 the Persian name wins, otherwise the Latin name. Each falls back to
            // the other, then to "". For example languageId 1 with name null and nameFa "x" gives
            // "x".
            if (appApk.languageId == 2) {
                item.name = appApk.nameFa == null ? (appApk.name == null ? "" : appApk.name) : appApk.nameFa;
            } else {
                item.name = appApk.name == null ? (appApk.nameFa == null ? "" : appApk.nameFa) : appApk.name;
            }
            item.fileSize = appApk.fileSize;
            item.developer = appApk.developer;
            // Status codes: 6 for an update this SDK can install (the only case counted), 7 for an
            // update it cannot, 8 for installed and current, 9 for paid and not installed.
            // Otherwise the `DownloadItem` default is kept.
            if (appApk.hasUpdate) {
                if (Build.VERSION.SDK_INT >= appApk.minSdkVersion) {
                    updateCount++;
                    item.status = 6;
                    item.updateReady = true;
                    item.updateNeeded = true;
                } else {
                    item.status = 7;
                    item.updateNeeded = true;
                }
            } else if (appApk.hasUnsupportedUpdate) {
                item.status = 7;
                item.updateNeeded = true;
            } else if (appApk.isInstalled) {
                item.status = 8;
                item.installed = true;
            } else if (appApk.isPaid) {
                item.status = 9;
            }
            item.paid = appApk.isPaid;
            item.progress = 0;
            item.downloaded = 0;
            item.versionName = appApk.versionName;
            item.versionCode = appApk.versionCode;
            // Package name and version name are joined with no separator; for example "com.a" and
            // "1.2" give "com.a1.2.apk".
            item.fileName = appApk.packageName
                    + appApk.versionName + ".apk";
            item.price = appApk.price;
            items.add(item);
        }
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(updateCountKey, updateCount);
        editor.commit();
        syncing = false;
        // Replaces the stored downloads with this full list, so apps missing from the server reply
        // drop out.
        AppDataManager.getInstance(context).setDownloads(items);
        // The UI refresh is best effort. Any exception, such as `AppManager.context` not being an
        // Activity, is only logged and does not change the returned count.
        try {
            if (AppManager.appManagerIsAlive && AppManager.context != null) {
                ((Activity) AppManager.context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new AppManager.HandlerUpdate().sendEmptyMessage(0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateCount;
    }

    /**
     * Returns "" when no PackageManager is available or serialisation fails; otherwise a JSON
     * array with one object per installed package.
     */
    public synchronized String buildInstalledPackagesJson(Context context) {

        String jsonInstalled = "";
        PackageManager packageManager = ((ContextWrapper) context).getPackageManager();
        if (packageManager != null) {
            List<PackageInfo> allPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

            ArrayList<UpdatePackageInfo> upi_list = new ArrayList<UpdatePackageInfo>();
            for (PackageInfo packageInfo : allPackages) {

                UpdatePackageInfo upi = new UpdatePackageInfo();
                upi.package_name = packageInfo.packageName;
                upi.version_code = packageInfo.versionCode;
                // `firstInstallTime` and `lastUpdateTime` exist only from API 9. Milliseconds are
                // divided by 1000 into int seconds; below API 9 both dates stay 0.
                if (android.os.Build.VERSION.SDK_INT > 8) {
                    upi.create_date = (int) (packageInfo.firstInstallTime / 1000);
                    upi.update_date = (int) (packageInfo.lastUpdateTime / 1000);
                }
                upi_list.add(upi);


            }
            try {
                jsonInstalled = new Gson().toJson(upi_list);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return jsonInstalled;
    }

    /**
     * Gson target whose field names become the JSON keys the server expects; it is an inner class
     * only so it can be built here.
     */
    public class UpdatePackageInfo {
        public String package_name;
        public int version_code;
        public int create_date;
        public int update_date;
    }

}
