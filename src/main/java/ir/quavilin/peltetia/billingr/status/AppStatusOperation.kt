/*
 * Asks the server for the status of an app purchase and turns the reply into a PayResultModel,
 * which the StatusOperation base delivers to its subject. createLoader builds the status URL with
 * the package name and the installed version code. SwordRequestFactory sends that URL as a POST
 * with an empty form body. The reply's fields are read into Response. onSuccess branches on
 * whether the app is owned, and onError sends error code 440 to the login path and every other
 * code to failure.
 */
package ir.quavilin.peltetia.billingr.status

import com.google.gson.annotations.SerializedName
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.billing.model.BillingApp
import ir.quavilin.peltetia.billing.model.Product
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Interact with server for getting status of app
 */
class AppStatusOperation(
    opKey: String,
    private var appPurchaseModel: AppPurchaseModel, appStatusSubject: SingleSubject<PayResultModel>
) :
    StatusOperation<AppStatusOperation.Response>(opKey, appStatusSubject, appPurchaseModel) {

    override fun createLoader(): Sword<Response> =
        HttpUrl.parse(AppConfig.getAppStatusUrl())!!.newBuilder().apply {
            addQueryParameter("packageName", appPurchaseModel.app.packageName)
            val installationCode = AppUtils.getInstalledVersionCode(
                appPurchaseModel.app.packageName)
            // A version code of -1 is left out, so appVersionCode is only sent for other values.
            if (installationCode != -1) {
                addQueryParameter("appVersionCode", installationCode.toString())
            }
        }.let {
            // Response::class.java gives the type the reply is read into, and the operation itself
            // is passed as the third argument.
            Sword.fromRequestBuilder(SwordRequestFactory(it), Response::class.java, this)
        }.build()

    override fun onSuccess(response: Response?) {
        // A missing body is turned into an error so that the caller still gets a failure result.
        if (response == null) {
            onError(RuntimeException("No response received"))
            return
        }

        if (response.owned) {
            // This path assumes the server sets "a" whenever "o" is true, because the !! throws if
            // it is missing.
            val app = appPurchaseModel.app.toBuilder()
                .fromInstallationInfo(response.app!!)
                .build()
            deliverResult(PayResultModel.StatusAppAlreadyOwn(app))
        } else {
            // The not-owned result carries the wallet balance and the password flag on top of the
            // app's own product data.
            val product = Product.builder()
                .setWalletBalance(response.balance)
                .setRequirePassword(response.requirePassword)
                .fromApp(appPurchaseModel.app)
                .build()
            deliverResult(PayResultModel.StatusSuccess(product))
        }
    }

    override fun onRetry() {
        super.onRetry()
        // After the base retry handling, the subject receives Failed.
        deliverResult(PayResultModel.Failed())
    }

    override fun onError(e: Exception) {
        when (ErrorUtils.getErrorCode(e)) {
            440 -> loginRequired()
            else -> failed()
        }
    }

    private class SwordRequestFactory(private val builder: HttpUrl.Builder) : RequestBuilder {
        override fun buildRequest(): Request {
            // The URL is built from the captured builder at request time, and every parameter
            // travels in the query string.
            return Request.Builder()
                .url(builder.build())
                .post(FormBody.Builder().build())
                .build()
        }
    }

    inner class Response {
        /**
         * Fields default to 0, false or null, so a key missing from the JSON keeps its default;
         * for example, no "o" means not owned.
         */
        @SerializedName("b")
        val balance: Int = 0

        @SerializedName("o")
        val owned: Boolean = false

        @SerializedName("p")
        val requirePassword: Boolean = false

        @SerializedName("a")
        val app: BillingApp? = null // set when the app is already owned
    }
}
