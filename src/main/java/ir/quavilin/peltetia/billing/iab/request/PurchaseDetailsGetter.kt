package ir.quavilin.peltetia.billing.iab.request

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billing.model.PurchaseResponse
import ir.quavilin.peltetia.billing.service.InAppBillingServiceStub
import android.os.Bundle
import okhttp3.FormBody
import okhttp3.Request

/**
 * A request prioritize to use for fetching the purchased items by user
 *
 * @see IABRequestController
 */
class PurchaseDetailsGetter : IABRequestController(), SwordCallback<PurchaseResponse> {

    override fun onSuccess(t: PurchaseResponse?) {
        handlePurchases(t)
    }

    /**
     * Send a request to PelteTia server to get all purchased items on this package [packageName]
     *
     * @param packageName an string which represents current package name
     *
     * @param continuationToken an string which represents an token to continue the process which
     * returned from the PelteTia server server response
     *
     * @param history an Boolean variable to determines that require all purchases (null) or
     * purchase histories (non-null)
     */
    fun start(packageName: String, continuationToken: String?,
              history: Boolean? = null): Bundle {
        // A null history selects the current purchases endpoint; any non-null value, true or
        // false, selects the purchase history endpoint.
        val url = (if (history == null) Urls.newUrl(Toc.getPurchasesUrl())
        else Urls.newUrl(Toc.getPurchaseHistoriesUrl())).addQueryParameter("packageName", packageName).build()

        val body = FormBody.Builder()

        // The continuation token is sent only when present, so the first page goes out with an
        // empty form body.
        if (continuationToken != null) {
            body.add("continuationToken", continuationToken)
        }

        Sword.fromRequest(Request.Builder().url(url).post(body.build()).build(),
                PurchaseResponse::class.java, this).build().execute()
        // Waits for handlePurchases or onError to fill the shared response bundle before
        // returning it.
        locker.await()


        return response
    }

    fun handlePurchases(data: PurchaseResponse?) {
        response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_OK)
        // A null Purchases body throws here before unlock, so the locker is never released and
        // start stays blocked.
        response.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", data!!.purchaseItems)
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data.purchaseData)
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", data.dataSignatures)
        // The server's continuation token is passed back so the caller can request the next page
        // through start.
        response.putString("INAPP_CONTINUATION_TOKEN", data.continuationToken)

        locker.unlock()
    }

    override fun onError(e: Exception) {
        // 440 means the user is not logged in and 454 an unknown package; every other code becomes
        // RESULT_ERROR with a message.
        when (ErrorUtils.getErrorCode(e)) {
            440 -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_USER_NOT_LOGIN)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "to get list of purchased items user must be login")
            }
            454 -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_DEVELOPER_ERROR)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "Package was not found for in-app billing service")
            }
            else -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_ERROR)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "unexpected error happened while getting purchased items by user from PelteTia server")
            }
        }

        // Always released so start returns the bundle with the error code and message set.
        locker.unlock()
    }
}
