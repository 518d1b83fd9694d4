package ir.quavilin.peltetia.app.util

import com.peltetia.lib.smartutils.data.UrlPrefixes
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Useful Urls and request builders
 */
object Urls {

    /**
     * Every static url and mainUrl are built from this base (the setting R.string.ws_url); the
     * non-null assertions below fail if it does not parse.
     */
    private var WS_URL = HttpUrl.parse(AppContext.context.getString(R.string.ws_url))

    @JvmStatic
    fun newRequest(): Request.Builder = Request.Builder()


    @JvmStatic
    fun getRequestBuilder(target: NetworkElement) = object : RequestBuilder {
        // Sends an empty form body so the request is a POST to the element's url.
        override fun buildRequest(): Request = newRequest(target.url)
                .post(FormBody.Builder().build())
                .build()
    }

    // The base url is fixed; the given url is ignored.
    @JvmStatic
    fun setUrl(url: String) {
    }

    @JvmStatic
    fun newStaticUrl(path: String) = WS_URL!!.newBuilder().addPathSegment(path)
    @JvmStatic
    fun newUrl(url: String) = HttpUrl.parse(getUrl(url))!!.newBuilder()

    @JvmStatic
    fun newRequest(url: String) = Request.Builder().url(getUrl(url))

    @JvmStatic
    fun getRequestBuilder(url: String) = object : RequestBuilder {
        override fun buildRequest(): Request = newRequest(url)
                .post(FormBody.Builder().build())
                .build()
    }

    @JvmStatic
    fun getUrl(url: String?): String? = UrlPrefixes.resolveUrl(AppContext.getContext(), url)

    @JvmStatic
    fun mainUrl(): String = WS_URL!!.url().toString()
}
