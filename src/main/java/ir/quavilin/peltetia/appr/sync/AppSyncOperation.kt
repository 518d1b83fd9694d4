/*
 * Sends the device's recorded app monitor events to the configured app-sync endpoint and passes
 * the server's reply to one listener. sync starts a plain thread that creates an instance and
 * calls startSync. startSync reads every monitor event on the io scheduler, then on the main
 * thread builds a Sword request and executes it. The request body is a JSON object holding "i",
 * from AutoUpdateChecker.createInfoJson, and "m", the events serialized by Gson; the reply is
 * parsed as a List<AppElement.Basic> for the listener. An empty sync URL ends the run before
 * anything is read, and a failed read is only printed, so the listener then receives no callback.
 */
package ir.quavilin.peltetia.appr.sync

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.ResultListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.appmanager.autoupdate.AutoUpdateChecker
import ir.quavilin.peltetia.appr.monitor.AppMonitorEvent
import ir.quavilin.peltetia.appr.monitor.AppMonitorRepository
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

class AppSyncOperation private constructor(private val listener: ResultListener<List<AppElement.Basic>>) {

    @SuppressLint("CheckResult")
    private fun startSync() {
        Log.d(TAG, "start: Toc.getAppSyncUrl()=${AppConfig.getAppSyncUrl()}")
        if (TextUtils.isEmpty(AppConfig.getAppSyncUrl())) return

        // Only the repository read runs on the io thread; makeSword and execute run on the main
        // thread.
        Single.fromCallable { AppMonitorRepository.getInstance().getAll() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onSuccess = { info ->
                            makeSword(info).execute()
                        }
                )
    }

    private fun makeSword(info: List<AppMonitorEvent>): Sword<List<AppElement.Basic>> {
        Log.d(TAG, "makeSword: ")
        val i = AutoUpdateChecker.createInfoJson()
        val m = AppContext.gson().toJsonTree(info).asJsonArray
        // The body is serialized once, here, and the buildRequest callback below reuses that same
        // body.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonObject().also {
            it.add("i", i)
            it.add("m", m)
        }.toString())
        return Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request {
                // The URL is read again when the request is built, so its current value is used
                // rather than the one checked in startSync.
                return Urls.newRequest(AppConfig.getAppSyncUrl())
                        .post(requestBody)
                        .build()
            }
        }, object : TypeToken<List<AppElement.Basic>>() {}.type, listener).build()
    }

    companion object {
        var TAG = "AppSyncOperation"

        fun sync(listener: ResultListener<List<AppElement.Basic>>) {
            Log.d(TAG, "sync-1: ")
            object : Thread() {
                override fun run() {
                    AppSyncOperation(listener).startSync()
                }
            }.start()
        }
    }
}
