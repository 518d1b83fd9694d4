/*
 * Checks an in-app product's status with one POST to the in-app status URL. The package name and
 * product id go in as query parameters, and the developer payload goes in as form field "d". The
 * loader passes this object to Sword, so responses come back through onSuccess and onError. These
 * map each outcome to a PayResultModel for the base class's deliverResult, or hand off to
 * loginRequired or failed.
 */
package ir.quavilin.peltetia.billingr.status

import android.text.TextUtils
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billing.model.Product
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.InAppPurchaseModel
import okhttp3.FormBody
import okhttp3.Request

class InAppStatusOperation(opKey: String, private val inAppPurchaseModel: InAppPurchaseModel,
                           listener: SingleSubject<PayResultModel>)
    : StatusOperation<Product>(opKey, listener, inAppPurchaseModel) {

    private val packageName: String
        get() = inAppPurchaseModel.packageName

    private val sku: String
        get() = inAppPurchaseModel.sku

    private val developerPayload: String?
        get() = inAppPurchaseModel.developerPayload

    override fun createLoader(): Sword<Product> {
        val reqUrl = Urls.newUrl(Toc.getInAppStatusUrl())
        reqUrl.addQueryParameter("packageName", packageName)
        reqUrl.addQueryParameter("product_id", sku)
        var formBuilder: FormBody.Builder = FormBody.Builder()
        // TextUtils.isEmpty is true for null as well as empty text, so the "d" field is left out
        // in both cases.
        if (!TextUtils.isEmpty(developerPayload))
            formBuilder = formBuilder.add("d", developerPayload!!)

        val builder = Request.Builder()
            .url(reqUrl.build())
            .post(formBuilder.build())

        return Sword.fromRequestBuilder(RequestBuilder { builder.build() }, Product::class.java, this).build()
    }

    override fun onSuccess(product: Product?) {
        // A missing body goes through onError, so it gets the same error-code mapping as a failed
        // request.
        if (product == null) {
            onError(RuntimeException("No response received"))
            return
        }

        // A product that carries a buy response is reported as StatusInAppAlreadyOwn, wrapping
        // that response; any other product is wrapped in StatusSuccess.
        if (product.hasBuyResponse())
            deliverResult(PayResultModel.StatusInAppAlreadyOwn(product.buyResponse!!))
        else
            deliverResult(PayResultModel.StatusSuccess(product))
    }

    override fun onRetry() {
        super.onRetry()
        // After the base class unregisters, a retry here ends the operation with a Failed result
        // instead of reloading.
        deliverResult(PayResultModel.Failed())
    }

    override fun onError(e: Exception) {
        // 404 means the sku is unknown and 420 the package; 440 starts login; any other code marks
        // the dialog failed.
        when (ErrorUtils.getErrorCode(e)) {
            404 -> deliverResult(PayResultModel.StatusInAppSkuNotFound(e))
            420 -> deliverResult(PayResultModel.StatusInAppPkgNotFound(e))
            // LOGIN_REQ
            440 -> loginRequired()
            else -> failed()
        }
    }
}
