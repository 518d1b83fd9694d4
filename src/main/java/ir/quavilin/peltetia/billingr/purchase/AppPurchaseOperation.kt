/*
 * Builds the purchase operation for buying a whole app. Instances come only from purchase, which
 * calls load on the new object, and the overrides feed the app's data into the base
 * PurchaseOperation.
 */
package ir.quavilin.peltetia.billingr.purchase

import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.model.OperatorRequest
import ir.quavilin.peltetia.billing.model.Product
import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.pay.AppBuyOperation
import ir.quavilin.peltetia.billingr.pay.PayOperation

class AppPurchaseOperation private constructor(private val app: App.Basic, product: Product) : PurchaseOperation(app.packageName, product) {


    /**
     * Each read creates a new AppBuyOperation for the app.
     */
    override val payOperation: PayOperation<*>
        get() = AppBuyOperation(app)

    /**
     * Uses the app's package name; product must be non-null or !! throws.
     */
    override fun getOperatorRequest(product: Product?, number: String) = OperatorRequest(app.packageName, product!!.price, number)

    override fun getUssdRequest(gate: Gateway.UssdGate): UssdRequest {
        // Throws if the app has no offer.
        return UssdRequest.forBuyApp(product.price, app.offer!!.id, gate)
    }

    companion object {
        private const val TAG = "AppPurchaseOperation"

        fun purchase(app: App.Basic, product: Product): PurchaseOperation =
                AppPurchaseOperation(app, product).load()
    }
}
