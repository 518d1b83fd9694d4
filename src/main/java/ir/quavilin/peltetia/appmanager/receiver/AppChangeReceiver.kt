/*
 * Keeps the app repository's per-package state in step with system package broadcasts and tells
 * registered listeners about each change. onReceive sends each action to onAppInstalled,
 * onAppUninstalled or onAppChanged, records a monitor event, and posts a badge refresh to the main
 * thread. The install path sets or clears the INSTALLED and NO_STATE flags, drops a finished
 * download and stale obb files, and refreshes the download notification. Listeners sit in one
 * static list in the companion object, and every notify loop walks a copy so a callback may
 * register or unregister without disturbing the loop.
 */
package ir.quavilin.peltetia.appmanager.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.progress.state.ProgressState
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.monitor.AppMonitorEvent
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.bundling.BundlingJob
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.core.badge.BadgeCounter
import ir.quavilin.peltetia.core.util.AppUtils as CoreUtils
import ir.quavilin.peltetia.core.util.DownloadNotificationFactory
import java.io.File

class AppChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        CoreUtils.updateContextLocale(context)
        intent ?: return
        intent.action ?: return
        // This app's own replacement carries no package in its data, so the app's own package name
        // is used, and this branch records no monitor event and no badge update.
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            val currentPkg = context.packageName
            onAppInstalled(context, currentPkg)
        } else {
            val addedPkg = getPackageFromIntent(intent)

            val installedInfo = AppUtils.getInstalledPackageInfo(context, addedPkg)
            // Prefers the version code of the package still on the device; once the system no
            // longer has it, as after removal, it falls back to the repository's stored
            // versionCode, then 0 for a package the repository does not know.
            val oldVersionCode = if (installedInfo == null)
                AppManager.get().repository.findById(addedPkg)?.versionCode ?: 0
            else
                installedInfo.versionCode

            // event codes: 1 added, 2 replaced, 3 removed, 4 data cleared, 5 first launch
            var event = 0
            // ACTION_PACKAGE_CHANGED and any action not listed leave event at 0, and that 0 is
            // still recorded below.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    event = 1
                    onAppInstalled(context, getPackageFromIntent(intent))
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // A removal with EXTRA_REPLACING set is the first half of an update, so the
                    // app is not marked uninstalled and event stays 0.
                    if (!intent.extras!!.getBoolean(Intent.EXTRA_REPLACING)) {
                        event = 3
                        onAppUninstalled(intent)
                    }
                }
                Intent.ACTION_PACKAGE_REPLACED -> {
                    event = 2
                    onAppInstalled(context, addedPkg)
                    Answers.getInstance().logCustom(CustomEvent(CommonUtils.updateKey).putCustomAttribute(CommonUtils.idKey, addedPkg))
                }
                Intent.ACTION_PACKAGE_FIRST_LAUNCH -> {
                    event = 5
                }
                Intent.ACTION_PACKAGE_CHANGED -> {
                    onAppChanged(context, getPackageFromIntent(intent))
                }
                Intent.ACTION_PACKAGE_DATA_CLEARED -> {
                    event = 4
                }
            }
            AppMonitorEvent.record(
                    getPackageFromIntent(intent), oldVersionCode, event)
            Handler(Looper.getMainLooper()).post { BadgeCounter.updateBadge() }
        }

    }

    /**
     * A disabled package gets the UNINSTALLED flag and an enabled one loses it. Packages missing
     * from the repository or no longer on the device are ignored.
     */
    private fun onAppChanged(context: Context, packageName: String) {
        val manager = AppManager.get()
        val app = manager.repository.findById(packageName) ?: return
        val packageInfo = AppUtils.getInstalledPackageInfo(context, packageName) ?: return
        if (packageInfo.applicationInfo.enabled) {
            app.removeState(AppState.UNINSTALLED)
        } else {
            app.addState(AppState.UNINSTALLED)
        }
        manager.repository.update(app)
        for (listener in ArrayList(changeListeners)) {
            listener.onAppEnableOrDisabled(app)
        }
    }

    private fun onAppInstalled(context: Context, addedPackage: String) {

        fun notifyListeners(app: App) {
            for (listener in ArrayList(changeListeners)) {
                listener.onAppInstalled(app)
            }
        }

        checkBundlingPkg(addedPackage)

        val repository = AppManager.get().repository
        var app = repository.findById(addedPackage)
        // A package the repository does not know gets a fresh App.forPackage object for the
        // listeners, and that object is never stored.
        if (app == null) {
            app = App.forPackage(addedPackage)
            notifyListeners(app)
        } else {
            // If the system cannot report the package, nothing is updated and no listener is
            // called.
            val installedInfo = AppUtils.getInstalledPackageInfo(context, addedPackage) ?: return
            app.addState(AppState.INSTALLED)
            // NO_STATE is kept while the repository's version is newer than the installed one:
            // repository 120 and installed 110 sets it, and installed 120 clears it.
            if (app.versionCode > installedInfo.versionCode) {
                app.addState(AppState.NO_STATE)
            } else {
                app.removeState(AppState.NO_STATE)
            }
            AppManager.get().repository.update(app)
            removeDownload(app, installedInfo.versionCode)
            Log.i("changeListeners2", changeListeners.toString())
            notifyListeners(app)

            updateInstallingAppsNotification(context)
            Answers.getInstance().logCustom(CustomEvent(CommonUtils.installedKey).putCustomAttribute(CommonUtils.idKey, addedPackage))
        }
    }

    /**
     * Counts the jobs that are pending or started. While any remain, the finished notification is
     * built with that count and posted under id 4671, unless the factory returns null. When none
     * remain, the same id is cancelled.
     */
    private fun updateInstallingAppsNotification(context: Context) {
        val fordManager = FordManager.getInstance()
        var jobsInQueue = 0
        for (fordJob in fordManager.repository.findAll())
            if (ProgressState.isPending(fordJob.progress.state) || ProgressState.isStarted(fordJob.progress.state))
                jobsInQueue++

        val fordNotificationFactory = DownloadNotificationFactory(context)
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = fordNotificationFactory.createFinishedNotification(jobsInQueue)
        if (jobsInQueue > 0) {
            notification?.let {
                mNotifyMgr.notify(4671, it)
            }
        } else {
            mNotifyMgr.cancel(4671)
        }
    }

    private fun onAppUninstalled(intent: Intent) {

        fun notifyListeners(app: App) {
            for (listener in ArrayList(changeListeners)) {
                listener.onAppUninstalled(app)
            }
        }

        // A known app loses INSTALLED and NO_STATE and gains UPDATABLE, and it is saved before
        // listeners run, so they read the new state.
        val repository = AppManager.get().repository
        val removedPackage = intent.data!!.toString().replace("package:", "")
        var app = repository.findById(removedPackage)
        if (app == null) {
            app = App.forPackage(removedPackage)
            notifyListeners(app)
        } else {
            checkBundlingPkg(removedPackage)
            app.removeState(AppState.INSTALLED)
            app.removeState(AppState.NO_STATE)
            app.addState(AppState.UPDATABLE)
            AppManager.get().repository.update(app)
            notifyListeners(app)

            Answers.getInstance().logCustom(CustomEvent(CommonUtils.uninstalledKey).putCustomAttribute(CommonUtils.idKey, removedPackage))
        }
    }

    /**
     * The bundling job is scheduled only when a bundling config exists and names this exact
     * package.
     */
    private fun checkBundlingPkg(pkg: String) {
        if (AppConfig.getBundlingConfig() != null) {
            if (pkg == AppConfig.getBundlingConfig().packageName) {
                BundlingJob.scheduleJob("App change receiver")
            }
        }
    }

    private fun removeDownload(app: App, installedVersionCode: Int) {
        // Cleanup runs only when the installed version equals the repository's version and the app
        // has a fordKey. The second argument to dequeue is the negation of
        // CoreUtils.shouldKeepApk().
        if (app.versionCode != installedVersionCode) return
        val job = app.fordKey ?: return
        app.dequeue(false, !CoreUtils.shouldKeepApk())
        for (item in job.items) {
            val fileName = item.fileName
            // The first item ending in ".obb" picks the obb folder, and break makes sure that
            // folder is cleaned only once.
            if (fileName.endsWith(".obb")) {
                deleteOldObbFiles(AppUtils.getObbFolder(getPackageName(fileName)), job.items)
                break
            }
        }
    }

    private fun deleteOldObbFiles(obbDir: File, items: List<FordItem>?) {
        if (items == null)
            throw RuntimeException("data urls mustn't be null")
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // deleted.
        val files = obbDir.listFiles() ?: return

        for (file in files) {
            val name = file.name
            // Any file whose name matches none of the job's item file names is deleted, so only
            // the current job's obb files are left.
            if (!items.any { it.fileName == name }) {
                file.delete()
            }
        }
    }

    /**
     * A package URI reads like "package:com.example.app", so stripping the scheme prefix leaves
     * the bare package name.
     */
    private fun getPackageFromIntent(intent: Intent) = intent.data!!.toString().replace("package:", "")

    companion object {
        var TAG = "AppChangeReceiver"

        // registerListener ignores null but not duplicates, so a listener registered twice is
        // called twice. unregisterListener removes only the first matching entry.
        @JvmStatic
        val changeListeners: ArrayList<AppChangeListener> = ArrayList()

        // drops the two leading dot-separated parts and the ".obb" suffix of an obb file name
        private fun getPackageName(name: String): String {
            // Example: "main.12.com.example.game.obb" becomes "12.com.example.game.obb", then
            // "com.example.game.obb", then "com.example.game". A name with no dot makes indexOf
            // return -1, so nothing is cut at that step.
            var tmp = name.substring(name.indexOf(".") + 1)
            tmp = tmp.substring(tmp.indexOf(".") + 1)
            return tmp.substring(0, tmp.length - 4)
        }

        @JvmStatic
        fun registerListener(listener: AppChangeListener?) {
            listener ?: return
            changeListeners.add(listener)
        }

        @JvmStatic
        fun unregisterListener(listener: AppChangeListener) {
            changeListeners.remove(listener)
        }
    }

    /**
     * For a package the repository does not know, the App passed to onAppInstalled and
     * onAppUninstalled is an unsaved App.forPackage object.
     */
    interface AppChangeListener {
        fun onAppInstalled(app: App)
        fun onAppUninstalled(app: App)
        fun onAppEnableOrDisabled(app: App)
    }

}
