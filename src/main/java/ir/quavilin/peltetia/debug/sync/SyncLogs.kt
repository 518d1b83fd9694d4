/*
 * Uploads stored debug log entries (at most 500 per call) to the configured logs URL and clears
 * them once the upload succeeds. start() reads the URL and the entries inside callDb on the debug
 * database, then posts them as a form through Sword, with this object as the ResultListener. The
 * success and error callbacks both tell the SyncListener that the sync is complete. A blank URL or
 * an empty batch goes straight to onError, so the listener still hears back.
 */
package ir.quavilin.peltetia.debug.sync

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.ResultListener
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.debug.db.callDb
import ir.quavilin.peltetia.debug.db.DebugDataBase
import ir.quavilin.peltetia.debug.db.Logs
import okhttp3.FormBody

class SyncLogs(internal var listener: SyncListener) : ResultListener<SyncLogs.SyncLogsResponse> {

    interface SyncListener {
        fun onSyncComplete()
    }

    override fun onSuccess(response: SyncLogsResponse?) {
        listener.onSyncComplete()
        // The listener is notified first; the stored logs are truncated only on success.
        Logs.truncate()
    }

    override fun onError(e: Exception) {
        Log.i(TAG, e.message + "")
        listener.onSyncComplete()
    }

    override fun onResult(response: SyncLogsResponse?) {

    }

    fun start() {
        val url = AppConfig.getLogsUrl()
        callDb(DebugDataBase.getDatabase()) {
            val logs = Logs.get(500)
            if (!TextUtils.isEmpty(url) && !logs.isEmpty()) {
                // logs are sent as a JSON array in the "l" form field
                val builder = FormBody.Builder().add("l", Gson().toJson(logs))
                val sword = Sword.fromRequestBuilder(RequestBuilder { Urls.newRequest(url).post(builder.build()).build() }, SyncLogsResponse::class.java, this)
                sword.build().execute()
            } else {
                // With a blank URL and 3 logs, the message reads "LogsUrl is  logs.size=3".
                onError(IllegalStateException("LogsUrl is $url logs.size=${logs.size}"))
            }
        }
    }

    class SyncLogsResponse {
        internal var success: Boolean = false
    }

    companion object {
        var TAG = "SyncLogs"

        @JvmStatic
        operator fun get(listener: SyncListener): SyncLogs {
            return SyncLogs(listener)
        }
    }
}
