/*
 * Reads stored debug logs through DebugLogEntity.getLogs with a limit argument of 500 and posts
 * them as a form request. Before any request is built, an empty URL or an empty log list is
 * reported to the callback as an IllegalStateException. Otherwise the request is created with this
 * action's callback wrapper, SyncResult as the result type and the caller's callback.
 */
package ir.quavilin.peltetia.debug.sync

import android.text.TextUtils
import com.google.gson.Gson
import com.lanravia.nargeel.sword.RequestFactory
import ir.quavilin.peltetia.debug.db.DebugDataBase
import ir.quavilin.peltetia.debug.db.DebugLogEntity
import okhttp3.FormBody

internal class SyncLogsStartLambda(private val callback: SyncCallback, private val url: String) : (DebugDataBase) -> Unit {
    override fun invoke(_db: DebugDataBase) {
        val logs = DebugLogEntity.getLogs(500)

        // The error message carries both values, so an empty URL with no logs gives "LogsUrl is
        // logs.size=0".
        if (TextUtils.isEmpty(url) || logs.size == 0) {
            callback.onError(IllegalStateException("LogsUrl is " + url + " logs.size=" + logs.size))
            return
        }

        // The logs go as JSON in the form field "l"
        RequestFactory.create(SyncRequestCallback(this, FormBody.Builder().add("l", Gson().toJson(logs))), SyncResult::class.java, callback)
                .build()
                .execute()
    }
}
