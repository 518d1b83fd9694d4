package ir.quavilin.peltetia.billing.iab.request

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billing.service.InAppBillingServiceStub
import okhttp3.FormBody
import okhttp3.Request

/**
 * A request prioritize to use for consuming a sku in PelteTia server.
 *
 * @see IABRequestController
 */
class ConsumeController : IABRequestController(), SwordCallback<Boolean> {
    /**
     * The result code of this transaction which will returns to the developer
     *
     * @see InAppBillingServiceStub.RESULT_OK Represents a success operation
     *
     * @see InAppBillingServiceStub.RESULT_USER_NOT_LOGIN If user isn't login
     *
     * @see InAppBillingServiceStub.RESULT_ERROR Represents PelteTia server could not
     * consume this sku
     *
     * @see InAppBillingServiceStub.RESULT_DEVELOPER_ERROR
     *
     * @see InAppBillingServiceStub.RESULT_ITEM_NOT_OWNED
     */
    private var responseCode: Int=0

    override fun onSuccess(b: Boolean?) {
        handleResponse(b)
    }

    /**
     * Send the request with passed [purchaseToken] to PelteTia server to consume
     * a purchased sku
     *
     * @param purchaseToken an string which represents a purchased sku
     */
    fun start(purchaseToken: String): Int {
        val url = Urls.newUrl(Toc.getConsumeUrl())
                .addQueryParameter("purchaseToken", purchaseToken).build()

        Sword.fromRequest(Request.Builder().url(url)
                .post(FormBody.Builder().build()).build(), Boolean::class.java, this).build().execute()
        // Blocks this thread until onSuccess or onError unlocks the locker, so responseCode is
        // read only after one of them has set it.
        locker.await()


        return responseCode
    }

    fun handleResponse(b: Boolean?) {
        // Any delivered response counts as success; the Boolean value itself is ignored, so a null
        // or false body still yields RESULT_OK.
        responseCode = InAppBillingServiceStub.RESULT_OK

        locker.unlock()
    }

    override fun onError(e: Exception) {
        // Server status codes are mapped to billing result codes: 440 not logged in, 456 developer
        // error, 457 item not owned, anything else a general error.
        when (ErrorUtils.getErrorCode(e)) {
            440 -> responseCode = InAppBillingServiceStub.RESULT_USER_NOT_LOGIN
            456 -> responseCode = InAppBillingServiceStub.RESULT_DEVELOPER_ERROR
            457 -> responseCode = InAppBillingServiceStub.RESULT_ITEM_NOT_OWNED
            else -> responseCode = InAppBillingServiceStub.RESULT_ERROR
        }

        // Unlocks even on failure so the thread waiting in start always resumes.
        locker.unlock()
    }
}
