/*
 * Dials the USSD code for a purchase, then waits in the pending dialog with price -1. payOperation
 * starts only when the user confirms, and its outcome reaches listener through
 * PaymentCheckListener.
 */
package ir.quavilin.peltetia.billingr.pay.ussd

import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.pay.PayOperation
import ir.quavilin.peltetia.billingr.pay.PaymentCheckListener
import ir.quavilin.peltetia.billingr.pay.PendingPaymentDialog
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation

/**
 * Pays a purchase by dialling the gateway's USSD code, then runs the purchase's pay operation.
 */
object UssdPayOperation {
    @JvmStatic
    fun start(request: UssdRequest, payOperation: PayOperation<*>, listener: PurchaseOperation.PurchaseResponseListener) {
        request.dial()
        PendingPaymentDialog.show(-1) { payOperation.start(PaymentCheckListener(listener)) }
    }
}
