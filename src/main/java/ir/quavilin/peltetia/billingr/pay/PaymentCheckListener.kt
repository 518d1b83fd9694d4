/*
 * Turns PayOperation's callbacks into a single PurchaseResponseListener call. A success passes its
 * result on, login-required and low-credit both become a Failed result with no message, and a
 * failure becomes Failed carrying the error text.
 */
package ir.quavilin.peltetia.billingr.pay

import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation

/**
 * Hands the outcome of a pay operation, run after an outside payment, to the purchase: a buy that
 * the server still refuses ends as failed.
 */
class PaymentCheckListener(private val listener: PurchaseOperation.PurchaseResponseListener) : PayOperation.PayListener {
    override fun onSuccess(result: PayResultModel) {
        listener.onResponse(result)
    }

    override fun onLoginRequired() {
        listener.onResponse(PayResultModel.Failed())
    }

    override fun onLowCredit() {
        listener.onResponse(PayResultModel.Failed())
    }

    override fun onFailed(errorMsg: String) {
        listener.onResponse(PayResultModel.Failed(null, errorMsg))
    }
}
