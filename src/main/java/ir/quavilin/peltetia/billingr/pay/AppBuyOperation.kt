/*
 * Buys an app over HTTP and reports the outcome to the listener held by PayOperation. makeSword
 * builds a POST to the app-buy URL with the package name and, when available, the installed
 * version code, and registers this object as the callback. A response arrives in onSuccess and is
 * reported as a success carrying the updated app; a failure arrives in onError and is sorted by
 * error code.
 */
package ir.quavilin.peltetia.billingr.pay

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.app.IaAnalytics
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.billing.model.BillingApp
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

class AppBuyOperation(private var app: App.Basic) : PayOperation<BillingApp>() {
    override fun onSuccess(response: BillingApp?) {
        // A null body counts as an error, so the listener ends up in failed() with that error's
        // message.
        if (response == null) {
            onError(RuntimeException("No response received"))
            return
        }
        // The field is replaced so that the success result carries the installation info from the
        // response.
        app = app.toBuilder().fromInstallationInfo(response).build() as App.Basic

        IaAnalytics.instance.trackEvents(response.events)

        succeed(PayResultModel.PayAppSuccess(app))
    }

    override fun onError(e: Exception) {
        // Codes 440 and 458 have their own listener callbacks, and any other code becomes a
        // failure message.
        when (ErrorUtils.getErrorCode(e)) {
            440 -> loginRequired()
            458 -> notEnoughCredit()
            else -> {
                failed(ErrorUtils.getErrorMessage(e))
            }
        }
    }

    override fun makeSword(): Sword<BillingApp> {
        val builder = HttpUrl.parse(AppConfig.getAppBuyUrl())!!.newBuilder()

        builder.addQueryParameter("packageName", app.packageName)
        val installedVersion = AppUtils.getInstalledVersionCode(app.packageName)
        // The version code is only sent when it is above -1, so 25 is added and -1 is left out.
        if (installedVersion > -1) {
            builder.addQueryParameter("appVersionCode", installedVersion.toString())
        }

        return Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request =
                    Request.Builder()
                            .url(builder.build())
                            .post(FormBody.Builder().build())
                            .build()

        }, BillingApp::class.java, this).build()
    }
}
