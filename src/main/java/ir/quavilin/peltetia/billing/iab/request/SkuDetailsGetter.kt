/*
 * Fetches details for a list of skus from the server and returns them as a Bundle keyed with the
 * billing service stub's constants. start posts the skus, then waits on the inherited locker until
 * a callback fills the inherited response bundle and unlocks it. Instances must be built off the
 * main thread, or the base class throws.
 */
package ir.quavilin.peltetia.billing.iab.request

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billing.service.InAppBillingServiceStub
import okhttp3.FormBody
import okhttp3.Request

/**
 * Passes itself as the request callback, so results land in this instance's response bundle.
 */
class SkuDetailsGetter : IABRequestController(), SwordCallback<ArrayList<String>> {
    // Carries the generic list type used to parse the response
    private class SkuListTypeToken : TypeToken<ArrayList<String>>()

    override fun onSuccess(t: ArrayList<String>?) {
        handleResponse(t)
    }

    fun start(packageName: String, skus: ArrayList<String>): Bundle {
        val url = Urls.newUrl(Toc.getProductsUrl())
                .addQueryParameter("packageName", packageName).build()

        // All skus travel in one form field as a JSON array, e.g. listOf("a", "b") becomes
        // ["a","b"].
        val body: FormBody = FormBody.Builder().add("sku", Gson().toJson(skus)).build()

        Sword.fromRequest(Request.Builder().url(url).post(body).build(),
                SkuListTypeToken().type, this).build().execute()
        // Blocks until handleResponse or onError fills the response bundle.
        locker.await()

        return response
    }

    fun handleResponse(list: ArrayList<String>?) {
        response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_OK)
        response.putStringArrayList(InAppBillingServiceStub.SKU_DETAILS_LIST, list)

        locker.unlock()
    }

    override fun onError(e: Exception) {
        // Server code 440 maps to not-logged-in, 420 to developer error, and anything else to a
        // generic error, each with a message.
        when (ErrorUtils.getErrorCode(e)) {
            440 -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_USER_NOT_LOGIN)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "User is not login")
            }
            420 -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_DEVELOPER_ERROR)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "Package was not found for in-app billing service")
            }
            else -> {
                response.putInt(InAppBillingServiceStub.RESPONSE_CODE, InAppBillingServiceStub.RESULT_ERROR)
                response.putString(InAppBillingServiceStub.RESPONSE_MESSAGE, "unexpected error happened while getting sku details from PelteTia server")
            }
        }

        // Unlocking only after both puts lets the waiting start return a complete bundle.
        locker.unlock()
    }
}
