package ir.quavilin.peltetia.app.util.picasso

import android.content.Context
import android.os.Build
import com.peltetia.lib.sword.config.SwordConfig
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import ir.quavilin.peltetia.app.util.request.IaSwordListener
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sets up the singleton [Picasso] instance in [init] and the headers sent with image requests.
 *
 * @see [init]
 */
object PicassoFactory {
    private val defaultHeaders = hashMapOf("Sdk" to "${Build.VERSION.SDK_INT}")
    var picassoHeaders: HashMap<String, String>? = null
    @JvmStatic
    val interceptor = RequestImageInterceptor()

    /**
     * Builds a picasso instance that downloads through the sword http client
     * and installs it as the singleton instance.
     *
     * @param context the context used for building picasso.
     * @param config optional indicator and header settings; default headers are used when absent
     */
    @JvmStatic
    fun init(
        context: Context,
        config: PicassoConfig? = null
    ) {
        // Image downloads share the sword http client (its connection pool), with the image headers
        // added by the interceptor.
        val ps = Picasso.Builder(context)
            .downloader(OkHttp3Downloader(SwordConfig.getInstance().client.newBuilder().addInterceptor(interceptor).build()))
            .build()
            .apply {
                setIndicatorsEnabled(config?.indicatorsEnabled ?: false)
            }

        // Throws if a singleton Picasso instance already exists, so init must run once, before any
        // Picasso.get call.
        Picasso.setSingletonInstance(ps)
        // Headers are assigned after the singleton is installed; images requested before this line
        // are sent without extra headers.
        this.picassoHeaders = config?.headers ?: defaultHeaders
    }

    class RequestImageInterceptor : Interceptor {
        private fun hasHeader(request: Request, headerName: String): Boolean {
            return request.headers().names().contains(headerName)
        }

        override fun intercept(chain: Interceptor.Chain?): Response {
            val request = chain!!.request()
            val modifiedRequest = try {
                val requestBuilder = request.newBuilder()
                picassoHeaders?.let { headers ->

                    headers.keys.filter { key ->
                        !hasHeader(request, key)
                    }.forEach { key -> requestBuilder.addHeader(key, headers[key].toString()) }

                    // Global headers are copied into the shared map, so they are added from the
                    // next request onward, not this one.
                    IaSwordListener.get().getGlobalHeaders()?.let { gh ->
                        gh.names().forEach { hName ->
                            headers[hName] = gh[hName]!!
                        }
                    }
                }


                requestBuilder.build()

            } catch (ex: Exception) {
                ex.printStackTrace()
                return chain.proceed(request)
            }

            return chain.proceed(modifiedRequest)
        }
    }
}
