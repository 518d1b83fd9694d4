/*
 * Fetches a Detail for a network target as a registry item stored under the caller's key. start
 * puts a new operation into RegistryItem and loads it. The loader is a Sword request built from
 * the target's request builder. The item leaves the registry before either callback runs, and
 * cancel releases it early.
 */
package ir.quavilin.peltetia.app.appwidget.main.detail

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.detail.Detail

/**
 * Loads the app detail the widget dialog shows from the target's url, registered under the
 * caller's key until it answers or is cancelled.
 */
class WidgetAppDetailOperation private constructor(
        key: String,
        private val target: NetworkElement,
        private val onAppDetailLoaded: (Detail?) -> Unit,
        private val onAppDetailError: (String?, Exception?) -> Unit
) : SwordRegistryItem<Detail>(key) {

    override fun createLoader(): Sword<Detail> =
            Sword.fromRequestBuilder<Detail>(Urls.getRequestBuilder(target), Detail::class.java, this).build()

    override fun onSuccess(data: Detail?) {
        // The item unregisters first, so the key is already free when the caller's success
        // callback runs.
        unregister()
        onAppDetailLoaded(data)
    }

    override fun onError(e: Exception) {
        unregister()
        // The caller receives both a readable message from ErrorUtils and the original exception.
        onAppDetailError(ErrorUtils.getErrorMessage(e), e)
    }

    fun cancel() = release()

    companion object {
        fun start(key: String, target: NetworkElement,
                  onAppDetailLoaded: (Detail?) -> Unit,
                  onAppDetailError: (String?, Exception?) -> Unit): WidgetAppDetailOperation =
                RegistryItem.put(key, WidgetAppDetailOperation(key, target, onAppDetailLoaded, onAppDetailError))
                        .load<WidgetAppDetailOperation>()
    }
}
