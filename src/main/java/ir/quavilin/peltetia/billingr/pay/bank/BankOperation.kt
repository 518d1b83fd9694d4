/*
 * Opens the pending payment dialog with the bank view for amount. When the user says the payment
 * is done, it reports a null result to the listener; cancelling reports nothing.
 */
package ir.quavilin.peltetia.billingr.pay.bank

import ir.quavilin.peltetia.billingr.pay.PendingPaymentDialog
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation

/**
 * Charges the wallet through the bank's page.
 */
class BankOperation(private val amount: Long, private val listener: PurchaseOperation.PurchaseResponseListener) {
    fun start() {
        PendingPaymentDialog.show(amount) { listener.onResponse(null) }
    }
}
