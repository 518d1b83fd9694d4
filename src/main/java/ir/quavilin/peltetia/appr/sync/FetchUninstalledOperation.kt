package ir.quavilin.peltetia.appr.sync

import android.util.Log
import com.crashlytics.android.Crashlytics
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.interfaces.RequestBuilder
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.repo.AppRepository
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.common.operator.SwordOperation
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import okhttp3.FormBody

/**
 * Loads the list of uninstalled apps once and stores each in the repository marked as updatable,
 * so it shows up among updates.
 */
class FetchUninstalledOperation(key: String) : SwordOperation<List<AppElement.Basic>>(key) {

    companion object {
        private var TAG = "FetchUninstalledOperation"

        val tag: String
            get() = TAG

        @JvmStatic
        val isFetchedBefore: Boolean
            get() {
                val preferences = AppStorage.getPreferences(AppContext.Companion.instance)
                // A missing preferences store reads as not fetched, so the fetch would run again.
                return preferences?.getBoolean("FetchUninstalled", false) ?: false
            }

        @JvmStatic
        fun start(): FetchUninstalledOperation {
            return FetchUninstalledOperation(tag).load()!! as FetchUninstalledOperation
        }

        /**
         * Returns null when no editor is available, meaning the flag was not saved.
         */
        fun setAsFetched(): Unit? {
            val editor = AppStorage.getEditor(AppContext.Companion.instance)
            if (editor != null) {
                editor.putBoolean("FetchUninstalled", true).apply()
                return Unit
            }
            return null
        }
    }

    override fun makeSword(): Sword<List<AppElement.Basic>> {
        Log.d(TAG, "makeSword")
        return Sword.builder<List<AppElement.Basic>>(RequestBuilder {
            val body = FormBody.Builder().build()
            Urls.newRequest(Toc.getUninstalledDetails()).post(body).build()
        }, object : TypeToken<List<AppElement.Basic>>() {}.type, this).build()
    }

    override fun canOperate(): Boolean {
        // Without a URL from the Toc there is nothing to request, so the failure is logged and the
        // operation does not run.
        if (Toc.getUninstalledDetails() == null) {
            val e = RuntimeException("UninstalledOperation cannot be start.  Toc.getUninstalledDetails() returns null")
            Crashlytics.logException(e)
            e.printStackTrace()
            return false
        }
        // Wait for the sync to become ready, then retry loading
        if (!SyncManager.Companion.getInstance().isReady()) {
            // Each call while the sync is not ready adds another listener, and each one calls load
            // again when the fetch finishes.
            SyncManager.Companion.getInstance().addListener(object : FetchCallback() {
                override fun onFetched() {
                    load()
                }
            })
            return false
        }
        return true
    }

    override fun onResponse(response: List<AppElement.Basic>?) {
        val appRepository = AppManager.Companion.get().getRepository()
        if (response != null) {
            for (item in response) {
                handleUninstalledApp(appRepository, item)
            }
        }
        // Runs even for a null response, so an empty reply still counts as fetched and is not
        // requested again.
        setAsFetched()
    }

    override fun onFailure(e: Exception) {
        Crashlytics.logException(e)
        e.printStackTrace()
    }

    private fun handleUninstalledApp(appRepository: AppRepository, item: AppElement.Basic) {
        val path = item.path
        // Items without a path cannot be matched to a stored app and are skipped.
        if (path != null) {
            val app = appRepository.findById(path) as App?
            if (app != null && app.getStates() != null && app.getStates()!!.contains(AppState.UPDATABLE)) {
                return
            }
            val app1 = AppUtils.fromAppElement(item)
            app1.addState(AppState.UPDATABLE)
            appRepository.addOrUpdate(app1)
        }
    }
}
