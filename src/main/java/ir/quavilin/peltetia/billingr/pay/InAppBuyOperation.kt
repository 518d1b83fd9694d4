/*
 * Runs the in-app purchase request for one token as a PayOperation. makeSword builds a POST to the
 * inapp-buy URL, with the token in the query and an empty form body. The answer or error is turned
 * into one of the PayOperation outcomes. A successful answer carries the purchase JSON and its
 * signature for the buying app.
 */
package ir.quavilin.peltetia.billingr.pay

import com.google.gson.annotations.SerializedName
import com.peltetia.lib.sword.Sword
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import okhttp3.FormBody

/**
 * Buys one in-app product, named by the purchase token that its status request gave.
 */
class InAppBuyOperation(private val purchaseToken: String) : PayOperation<InAppBuyOperation.BuyInAppResponse>() {

    override fun onSuccess(response: BuyInAppResponse?) {
        // A missing body is treated like a failed request and goes through onError's code mapping.
        if (response == null) {
            onError(RuntimeException("No response received"))
            return
        }
        succeed(PayResultModel.PayInAppSuccess(response))
    }

    override fun onError(e: Exception) {
        // Codes 440 and 458 get their own outcomes; any other code ends as failed, carrying
        // ErrorUtils's message for the error.
        when (ErrorUtils.getErrorCode(e)) {
            440 -> loginRequired()
            458 -> notEnoughCredit()
            else -> failed(ErrorUtils.getErrorMessage(e))
        }
    }

    override fun makeSword(): Sword<BuyInAppResponse> {
        val url = Urls.newStaticUrl("inapp-buy").addQueryParameter("purchaseToken", purchaseToken).build()
        return Sword.fromRequest(Urls.newRequest().url(url).post(FormBody.Builder().build()).build(),
                BuyInAppResponse::class.java, this).build()
    }

    /**
     * The purchase as the buying app gets it: the purchase JSON and its signature.
     */
    class BuyInAppResponse {
        @SerializedName("purchase_data")
        val purchaseData: String? = null

        @SerializedName("data_signature")
        val signature: String? = null
    }
}
