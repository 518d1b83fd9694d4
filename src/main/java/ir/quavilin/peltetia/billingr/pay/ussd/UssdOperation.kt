/*
 * Dials the USSD code, then shows the pending dialog with price -1 so it carries the USSD note.
 * Confirming reports a null result to the listener, and cancelling reports nothing.
 */
package ir.quavilin.peltetia.billingr.pay.ussd

import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.pay.PendingPaymentDialog
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation

/**
 * Charges the wallet by dialling the gateway's USSD code.
 */
object UssdOperation {
    @JvmStatic
    fun start(request: UssdRequest, listener: PurchaseOperation.PurchaseResponseListener) {
        request.dial()
        PendingPaymentDialog.show(-1) { listener.onResponse(null) }
    }
}
