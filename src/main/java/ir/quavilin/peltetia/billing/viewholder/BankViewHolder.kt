/*
 * Hosts a WebView that loads the bank payment gateway and mirrors its loading state in a progress
 * bar and an address header. The constructor sets up JavaScript, the two client callbacks and a
 * ban on mixed content, so start can be called right away with the amount to charge. The chrome
 * client drives the progress bar from load progress. The view client cancels pages with
 * certificate errors and shows or hides the header as each page starts and finishes.
 */
package ir.quavilin.peltetia.billing.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.request.IaSwordListener
import ir.quavilin.peltetia.base.AppConfig

@SuppressLint("SetJavaScriptEnabled")
class BankViewHolder(itemView: View) {
    private val vHeader: View = itemView.findViewById(R.id.v_header)
    private val tvUrl: TextView = itemView.findViewById(R.id.tv_url)
    private val pbProgress: ProgressBar = itemView.findViewById(R.id.pb_progress)
    val webView: WebView = itemView.findViewById(R.id.wv_bank)

    /**
     * The bar starts at 1 rather than 0, and the header stays hidden until a loaded URL qualifies
     * for it.
     */
    init {
        pbProgress.progress = 1
        vHeader.visibility = View.GONE

        val wvSettings = webView.settings
        wvSettings.javaScriptEnabled = true
        webView.webChromeClient = OWebChromeClient()
        webView.webViewClient = OWebViewClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * Every global request header is copied into the map sent with this request, and the map is
     * empty when there are none. A price of 50000 makes the URL end in ?amount=50000.
     */
    fun start(price: Long) {
        val headers = IaSwordListener.get().globalHeaders
        val headersMap = HashMap<String, String?>()
        if (headers != null) {
            for (key in headers.names()) {
                headersMap[key] = headers[key]
            }
        }
        webView.loadUrl(AppConfig.getBankGatewayUrl() + "?amount=$price", headersMap)
    }

    /**
     * Progress only moves forward within a load. After 10 and 50, a report of 30 is ignored. A
     * report of 0 resets the bar to 1. A report of 100 hides the bar and clears lastProgress, so
     * the next load can climb from the start again.
     */
    private inner class OWebChromeClient : WebChromeClient() {
        private var lastProgress = 0
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 0) {
                pbProgress.progress = 1
                lastProgress = newProgress
                return
            }
            if (newProgress > lastProgress) {
                pbProgress.visibility = View.VISIBLE
                pbProgress.progress = newProgress
                lastProgress = newProgress
            }
            if (newProgress == 100) {
                lastProgress = 0
                pbProgress.visibility = View.GONE
            }
        }
    }

    private inner class OWebViewClient : WebViewClient() {
        /**
         * Any certificate error cancels the load instead of proceeding with it.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        // The address header is shown only for secure pages outside the app's own site
        override fun onPageFinished(view: WebView, url: String) {
            if (url.startsWith("https://") && (!url.contains("peltetia"))) {
                tvUrl.text = url
                vHeader.visibility = View.VISIBLE
            } else {
                vHeader.visibility = View.GONE
            }
        }

        /**
         * Runs the same check as onPageFinished, so the header follows each URL as soon as it
         * starts loading, not only once it finishes.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            if (url.startsWith("https://") && (!url.contains("peltetia"))) {
                tvUrl.text = url
                vHeader.visibility = View.VISIBLE
            } else {
                vHeader.visibility = View.GONE
            }
        }
    }
}
