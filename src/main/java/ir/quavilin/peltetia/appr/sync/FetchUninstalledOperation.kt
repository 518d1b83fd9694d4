/*
 * Fetches a list of app elements from the server and marks each one in the app repository as
 * UPDATABLE, then records in preferences that the fetch has happened. start() builds an operation
 * under the shared tag and calls load(). shouldLoad() decides whether that load may go ahead: it
 * needs a URL from Toc, and it needs SyncManager to report synced, otherwise it waits for the sync
 * and calls load() again. The request from createLoader() answers into onSuccess() or onError().
 * Only onSuccess() sets the "FetchUninstalled" flag that isFetchedBefore reads.
 */
package ir.quavilin.peltetia.appr.sync

import android.util.Log
import com.crashlytics.android.Crashlytics
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.repo.AppRepository
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import okhttp3.FormBody

class FetchUninstalledOperation(key: String) : SwordRegistryItem<List<AppElement.Basic>>(key) {

    companion object {
        private var TAG = "FetchUninstalledOperation"

        val tag: String
            get() = TAG

        @JvmStatic
        val isFetchedBefore: Boolean
            get() {
                val preferences = AppStorage.getPreferences(AppContext.instance)
                // Gives false both when no preferences object is available and when the flag was
                // never written.
                return preferences?.getBoolean("FetchUninstalled", false) ?: false
            }

        @JvmStatic
        fun start(): FetchUninstalledOperation {
            return FetchUninstalledOperation(tag).load<FetchUninstalledOperation>()
        }

        /**
         * Returns null when no editor is available, so a caller can tell that the flag was not
         * stored; apply() writes it in the background.
         */
        fun setAsFetched(): Unit? {
            val editor = AppStorage.getEditor(AppContext.instance)
            if (editor != null) {
                editor.putBoolean("FetchUninstalled", true).apply()
                return Unit
            }
            return null
        }
    }

    override fun createLoader(): Sword<List<AppElement.Basic>> {
        Log.d(TAG, "makeSword")
        // Sends a POST with an empty form body to the Toc URL; the TypeToken carries the generic
        // List type for deserializing, and the operation itself is passed as the third argument.
        return Sword.fromRequestBuilder<List<AppElement.Basic>>(RequestBuilder {
            val body = FormBody.Builder().build()
            Urls.newRequest(Toc.getUninstalledDetails()).post(body).build()
        }, object : TypeToken<List<AppElement.Basic>>() {}.type, this).build()
    }

    override fun shouldLoad(): Boolean {
        // A missing URL is logged to Crashlytics and the load is refused, with no retry scheduled.
        if (Toc.getUninstalledDetails() == null) {
            val e = RuntimeException("UninstalledOperation cannot be start.  Toc.getUninstalledDetails() returns null")
            Crashlytics.logException(e)
            e.printStackTrace()
            return false
        }
        // Wait for the sync to become ready, then retry loading
        if (!SyncManager.get().synced) {
            // onFetched calls load() again, which re-enters shouldLoad() now that sync has
            // finished.
            SyncManager.get().addListener(object : FetchCallback() {
                override fun onFetched() {
                    load<FetchUninstalledOperation>()
                }
            })
            return false
        }
        return true
    }

    override fun onSuccess(response: List<AppElement.Basic>?) {
        val appRepository = AppManager.get().repository
        if (response != null) {
            for (item in response) {
                handleUninstalledApp(appRepository, item)
            }
        }
        // Runs even for a null or empty response, so an empty answer still counts as fetched.
        setAsFetched()
    }

    /**
     * Only logs the error; the flag stays unset, so isFetchedBefore remains false.
     */
    override fun onError(e: Exception) {
        Crashlytics.logException(e)
        e.printStackTrace()
    }

    /**
     * Skips items with a null path and leaves a stored app alone if it is already UPDATABLE;
     * otherwise it stores an App built only from the element, so an app stored as INSTALLED is
     * replaced by one holding UPDATABLE.
     */
    private fun handleUninstalledApp(appRepository: AppRepository, item: AppElement.Basic) {
        val path = item.path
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
