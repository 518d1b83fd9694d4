/*
 * Confirms an MPL order with the server and, if it succeeds, hands off to a payment operation.
 * createLoader posts the order number, plus the package name when one is given, while a loading
 * dialog keyed by the operation's key is shown. onSuccess or onError then settles that dialog. A
 * successful response starts payOperation with this object as its PayListener, so only a later
 * payment success reaches the purchase listener.
 */
package ir.quavilin.peltetia.billingr.pay.mpl

import android.util.Log
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billingr.pay.PayOperation
import ir.quavilin.peltetia.billingr.pay.PayOperation.PayListener
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation.PurchaseResponseListener
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil
import okhttp3.FormBody

class ConfirmMplOperation protected constructor(key: String,
                                                private val orderNumber: String,
                                                private val packageName: String?,
                                                private val payOperation: PayOperation<*>?,
                                                private val purchaseSuccessListener: PurchaseResponseListener? = null)
    : SwordRegistryItem<ConfirmMplResponse>(key), PayListener {

    /**
     * Dismissing here keeps the loading dialog from outliving the operation if it is released
     * before a response arrives.
     */
    override fun release() {
        super.release()
        SimpleLoadingDialog.dismiss(key)
    }

    /**
     * Only payment success is forwarded; login, failure and low-credit signals from payOperation
     * end here and never reach the purchase listener.
     */
    override fun onLoginRequired() {
        //NOP
    }

    override fun onFailed(message: String) {

        //NOP
    }

    override fun onLowCredit() {
        //NOP
    }

    override fun onSuccess(payResultModel: PayResultModel) {
        purchaseSuccessListener?.onResponse(payResultModel)
    }

    override fun createLoader(): Sword<ConfirmMplResponse> {
        SimpleLoadingDialog.show(key)
        val builder = FormBody.Builder()
                .add("orderNumber", orderNumber)
        // packageName is sent only when non-null; otherwise the server gets just orderNumber.
        if (packageName != null) {
            builder.add("packageName", packageName)
        }
        // The URL is read from Toc inside the lambda, when the request is built, not when
        // createLoader runs.
        return Sword.fromRequestBuilder(RequestBuilder {
            val url = Toc.getConfirmMplUrl()
            Urls.newRequest(url)
                    .post(builder.build())
                    .build()
        }, ConfirmMplResponse::class.java, this)
                .build()
    }

    override fun onSuccess(response: ConfirmMplResponse?) {
        SimpleLoadingDialog.dismiss(key)
        // A null response or an isSuccess of false only dismisses the dialog; no payment starts
        // and nothing is saved.
        if ((response?.isSuccess) == true) {
            // payOperation is started before the returned app element is stored, and a null
            // payOperation goes straight to storing it.
            payOperation?.start(this)
            UpdateCenterUtil.updateOrSave(response.appElement as Element)
        }

    }

    override fun onError(e: Exception) {
        var message = ErrorUtils.getErrorMessage(e)
        // Falls back to the generic failure string when ErrorUtils yields no message; the failure
        // is shown under the same key as the loading dialog.
        if (null == message) {
            message = AppContext.getContext().resources.getString(ir.quavilin.android.iranapp.R.string.errorOperationFailed)
        }
        SimpleLoadingDialog.showFailure(key, message)
        Log.e(TAG, "failed : ", e)
    }

    companion object {
        var TAG = "ConfirmMplOperation"
        internal val KEY = "ConfirmMplOperation"
        @JvmOverloads
        fun confirmMpl(orderNumber: String,
                       packageName: String? = null,
                       payOperation: PayOperation<*>? = null,
                       listener: PurchaseResponseListener? = null) {
            // Every call uses the fixed KEY, so all confirmations share one registry key and one
            // dialog key.
            RegistryItem.put(KEY, ConfirmMplOperation(KEY, orderNumber, packageName, payOperation, listener)).load<ConfirmMplOperation>()

        }
    }


}
