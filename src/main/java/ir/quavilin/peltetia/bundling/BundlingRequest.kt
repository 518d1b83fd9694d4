/*
 * Builds the POST to the bundling URL from Toc, using the supplied form fields; the body is built
 * again on each call.
 */
package ir.quavilin.peltetia.bundling

import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.base.Toc
import okhttp3.FormBody
import okhttp3.Request

class BundlingRequest(private val builder: FormBody.Builder) : RequestBuilder {
    override fun buildRequest(): Request {
        return Urls.newRequest(Toc.getBundling().url)
            .post(builder.build())
            .build()
    }
}
