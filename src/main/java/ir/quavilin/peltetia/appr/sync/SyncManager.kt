/*
 * Holds a single shared instance from get(), which passes itself to AppSyncOperation as the result
 * listener. onResult merges the server list into AppManager's repository; onSuccess records the
 * sync time, notifies and clears the listeners, and onError does the same with the failure. The
 * syncing flag is set in doSync and cleared only in onSuccess or onError. sync runs at most once
 * per 30 minutes unless forced, while forceSync skips that check.
 */
package ir.quavilin.peltetia.appr.sync

import android.content.pm.PackageInfo
import android.text.TextUtils
import android.util.Log
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.callback.ResultListener
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.monitor.AppMonitorRepository
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.core.badge.BadgeCounter
import ir.quavilin.peltetia.universe.global.app.app.AppElement

/**
 * Local apps synchronizer.
 * This class acts as a mediator between [AppSyncOperation] and It's listeners.
 *
 *  In order to handle app syncing, one should call [SyncManager.sync] method.
 * This method adds the listener, checks if a sync is already in progress and executes
 * the operation if not.
 * After that, every synchronization listener will be informed about the progress of the
 * operation.
 */
class SyncManager private constructor() : ResultListener<List<AppElement.Basic>> {

    // The set of listeners who are waiting for the operation result
    private val listeners = HashSet<AppSyncListener>()
    // Whether a sync operation is in progress
    private var syncing = false
    /**
     * Set to true on the first successful sync and never reset here.
     */
    var synced = false

    // Register a new synchronization listener
    fun addListener(listener: AppSyncListener) {
        listeners.add(listener)
    }


    override fun onResult(list: List<AppElement.Basic>?) {
        if (list == null) return

        // The monitor events that were just sent are cleared before the merge starts.
        AppMonitorRepository.getInstance().clear()
        val repository = AppManager.get().repository
        val loadAllApps = HashMap<String, App>()
        for (app in run { repository.findAll() }) {
            loadAllApps[app.packageName] = app
        }

        // A null path or null local states throws and stops the loop, leaving earlier entries
        // already written.
        list.forEach { serverAppElement ->
            val packageName = serverAppElement.path
                    ?: throw IllegalArgumentException("serverAppElement.packageName is null")

            val localApp = repository.findById(packageName)

            val serverApp = AppUtils.fromAppElement(serverAppElement)
            // Every server entry starts as INSTALLED; the checks below only add states. When the
            // package is not installed, packageInfo is null and none of the checks run.
            serverApp.addState(AppState.INSTALLED)

            val packageInfo = AppUtils.getPackageInfo2(packageName)
            packageInfo?.let { info: PackageInfo ->
                if (serverAppElement.versionCode > info.versionCode) {
                    // For example, server versionCode 12 against installed 10 adds NO_STATE; equal
                    // codes take neither branch.
                    serverApp.addState(AppState.NO_STATE)
                }

                if (info.versionCode > serverAppElement.versionCode) {
                    // For example, installed 15 against server 12 clears every additional-data
                    // URL.
                    serverApp.additionalData?.forEach {
                        it.url = null
                    }
                }

                if (!info.applicationInfo.enabled) {
                    serverApp.addState(AppState.UNINSTALLED)
                }
            }

            // New packages are added, while known ones are replaced and keep a local UNINSTALLED
            // mark.
            if (localApp == null) {
                repository.add(serverApp)
            } else {
                val states = localApp.states
                        ?: throw IllegalArgumentException("localApp.states is null")
                if (states.contains(AppState.UNINSTALLED)) {
                    serverApp.addState(AppState.UNINSTALLED)
                }
                repository.update(serverApp)
                loadAllApps.remove(serverApp.packageName)
            }
        }
    }

    override fun onSuccess(list: List<AppElement.Basic>?) {
        // A null list is reported through onError, so listeners get onSyncFailed.
        if (list == null) return onError(Exception("No app was received from server"))

        setLastSyncTime()

        synced = true
        // The copy lets a callback register a listener without disturbing the loop, although that
        // listener is then cleared.
        listeners.toList().forEach {
            it.onSyncCompleted()
        }
        listeners.clear()
        syncing = false

        BadgeCounter.updateBadge()
    }

    override fun onError(e: Exception) {
        Log.e(TAG, "onFailure: ", e)

        listeners.forEach {
            it.onSyncFailed(e)
        }
        listeners.clear()
        syncing = false
    }

    @JvmOverloads
    @Synchronized
    fun sync(listener: AppSyncListener? = null, force: Boolean = false): Boolean {
        // isSyncing registers the listener first, so a call rejected by the time check still
        // leaves it waiting for the next completed sync.
        if (isSyncing(listener)) return false

        if (!isSyncAllowed() && !force) return false
        return doSync()
    }

    fun isSyncAllowed(): Boolean {
        // For example, a sync 20 minutes ago gives 1,200,000 ms, which is not above 1,800,000, so
        // it is refused. With no stored time the default of 0 allows the sync.
        return System.currentTimeMillis() - getLastSyncTime() > 30 * 60 * 1000
    }

    fun isSyncing(listener: AppSyncListener?): Boolean {
        listener?.let { listeners.add(it) }

        // A caller joining a running sync gets onSyncStarted right away, and only that caller
        // does.
        if (syncing) {
            listener?.onSyncStarted()
            return true
        }
        return false
    }

    private fun doSync(): Boolean {
        // Every waiting listener is told the sync started, even when the empty URL check below
        // then returns false and leaves them registered.
        listeners.forEach {
            it.onSyncStarted()
        }
        if (TextUtils.isEmpty(AppConfig.getAppSyncUrl())) {
            return false
        }

        // The flag is set before the thread starts, so later synchronized calls join this run
        // instead of starting another.
        syncing = true
        AppSyncOperation.sync(this)
        return true
    }

    @Synchronized
    fun forceSync(listener: AppSyncListener?) {
        if (isSyncing(listener)) return

        doSync()
    }


    companion object {

        private var TAG = "AppSynchronizer"
        private val instance: SyncManager = SyncManager()

        private fun getLastSyncTime(): Long {
            // The getter and setter share the "APPS_LAST_SYNC_TIME" preference key.
            val preferences = AppStorage.getPreferences(AppContext.get())
            return preferences.getLong("APPS_LAST_SYNC_TIME", 0)
        }

        private fun setLastSyncTime() {
            AppStorage.getEditor(AppContext.get())
                    .putLong("APPS_LAST_SYNC_TIME", System.currentTimeMillis())
                    .apply()
        }

        @JvmStatic
        fun get(): SyncManager {
            return instance
        }
    }

}
