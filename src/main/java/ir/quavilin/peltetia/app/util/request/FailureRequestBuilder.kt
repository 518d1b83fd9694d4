/*
 * Supplies one fixed request, built through Urls.newRequest, to any caller that needs a
 * RequestBuilder object.
 */
package ir.quavilin.peltetia.app.util.request

import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.app.util.Urls
import okhttp3.Request

internal object FailureRequestBuilder : RequestBuilder {
    override fun buildRequest(): Request? {
        return Urls.newRequest("https://forFailure.url").build()
    }
}
