/*
 * Fetches the widget's category list by posting an empty form to the widget URL, caches it and
 * reports it through optional callbacks. onLoad first makes sure the check handler is ready,
 * reloading it and re-entering onLoad if needed, before calling the base class's onLoad. A null
 * response or an error gets one delayed retry, after which errors fall back to the cached list.
 * Every final outcome unregisters the operation.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.os.Handler
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.smartutils.CodecUtils
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.CheckHandler
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import okhttp3.FormBody
import java.util.UUID

class WidgetDataOperation(private var onComplete: ((response: List<WidgetCategory>) -> Unit)? = null,
                          private var onFail: ((e: Exception) -> Unit)? = null) : SwordRegistryItem<List<WidgetCategory>>(KEY) {

    /**
     * Counts retries already started. It rises only when the delayed reload runs, so only one
     * retry is allowed.
     */
    var retryCount = 0

    override fun onLoad() {
        val checkHandler = CheckHandler.getInstance()
        // While the check handler is still loading, the request waits and operate runs again after
        // a successful reload. If the reload fails, the error is handled like a load error.
        if (checkHandler.isSetupRequired || checkHandler.isRequestNeeded()) {
            // Operate again once the check handler has reloaded
            checkHandler.addCallback(object : SwordCallback<Any> {
                override fun onSuccess(response: Any?) {
                    onLoad()
                }

                override fun onError(e: Exception) {
                    this@WidgetDataOperation.onError(e)
                }
            })
            checkHandler.reload()
        } else {
            super.onLoad()
        }
    }

    /**
     * Passes this operation as the callback, so its onSuccess and onError handle the parsed list
     * of WidgetCategory.
     */
    override fun createLoader(): Sword<List<WidgetCategory>> {
        return Sword.fromRequestBuilder({
            val url = Toc.getWidgetUrl()
            Urls.newRequest(url).post(FormBody.Builder().build()).build()
        }, object : TypeToken<ArrayList<WidgetCategory>>() {}.type, this).build()
    }

    override fun onSuccess(response: List<WidgetCategory>?) {
        if (response != null) {
            unregister()
            // The list is stored as Base64 of its Gson JSON under widget_data, so onError can
            // rebuild it later.
            val simpleResponse = AppContext.getGson().toJson(response)
            AppStorage.getEditor(AppContext.getContext()).putString("widget_data",
                    CodecUtils.base64Encode(simpleResponse)).apply()
            onComplete?.invoke(response)
        } else {
            // A null body is treated like an error: one retry, then unregister and report a
            // NullPointerException.
            if (!retry()) {
                unregister()
                onFail?.invoke(NullPointerException("response is null"))
            }
        }
    }

    /**
     * Returns true when a retry was scheduled. With retryCount 0 it reloads after 5000 ms and then
     * raises the count to 1, so the next call returns false.
     */
    private fun retry(): Boolean {
        var toReturn = true
        if (retryCount < 1) {
            Handler().postDelayed(
                    {
                        onLoad()
                        Log.i("WidgetDataOperation", "retrying...")
                        retryCount++
                    }, 5000
            )
        } else
            toReturn = false
        return toReturn
    }

    /**
     * Also reached when the check handler's reload fails.
     */
    override fun onError(e: Exception) {
        if (!retry()) {
            val gson = AppContext.getGson()
            val prefs = AppStorage.getPreferences(AppContext.getContext())
            val fail: Boolean
            // Falls back to the cached response before reporting the failure
            val data = prefs.getString("widget_data", null)
            if (data != null) {
                val jsonData = CodecUtils.base64Decode(data)
                val catsType = object : TypeToken<List<WidgetCategory>>() {}.type
                val cats = gson.fromJson<List<WidgetCategory>>(jsonData, catsType)
                // Without onComplete the cached list has no receiver, so the original error is
                // reported instead.
                if (onComplete != null) {
                    onComplete?.invoke(cats)
                    fail = false
                } else
                    fail = true
            } else
                fail = true

            if (fail)
                onFail?.invoke(e)

            unregister()
        }
    }

    companion object {
        /**
         * Created once when the class loads, so every instance in the process shares this registry
         * key.
         */
        private val KEY = UUID.randomUUID().toString()
    }
}
