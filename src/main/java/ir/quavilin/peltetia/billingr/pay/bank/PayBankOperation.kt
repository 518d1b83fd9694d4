/*
 * Shows the bank view for price and starts payOperation only when the user confirms the payment,
 * so the server checks the purchase. Its outcome reaches listener through PaymentCheckListener,
 * and cancelling starts nothing.
 */
package ir.quavilin.peltetia.billingr.pay.bank

import ir.quavilin.peltetia.billingr.pay.PayOperation
import ir.quavilin.peltetia.billingr.pay.PaymentCheckListener
import ir.quavilin.peltetia.billingr.pay.PendingPaymentDialog
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation

/**
 * Pays a purchase through the bank's page, then runs the purchase's pay operation.
 */
class PayBankOperation(private val payOperation: PayOperation<*>, private val price: Long,
                       private val listener: PurchaseOperation.PurchaseResponseListener) {
    fun start() {
        PendingPaymentDialog.show(price) { payOperation.start(PaymentCheckListener(listener)) }
    }
}
