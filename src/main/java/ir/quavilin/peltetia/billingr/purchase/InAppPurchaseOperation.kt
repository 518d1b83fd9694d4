/*
 * Describes an in-app purchase of one SKU for the base PurchaseOperation, supplying the pay
 * operation plus the operator and USSD request payloads it sends. The pay operation and USSD
 * request read the inherited product, while the operator request uses the product passed to it.
 */
package ir.quavilin.peltetia.billingr.purchase

import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.model.OperatorRequest
import ir.quavilin.peltetia.billing.model.Product
import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.pay.InAppBuyOperation
import ir.quavilin.peltetia.billingr.pay.PayOperation

internal class InAppPurchaseOperation(
    private val packageName: String,
    private val sku: String,
    private val developerPayload: String?,
    product: Product
) : PurchaseOperation(packageName, product) {
    /**
     * A new InAppBuyOperation is built on every read, and it requires product.purchaseToken to be
     * set, otherwise the getter throws.
     */
    override val payOperation: PayOperation<*>
        get() = InAppBuyOperation(product.purchaseToken!!)


    /**
     * Price comes from the product argument, not the inherited one, so a null argument throws
     * here.
     */
    override fun getOperatorRequest(product: Product?, number: String): OperatorRequest {
        return OperatorRequest(packageName, product!!.price, number, sku, developerPayload)
    }

    override fun getUssdRequest(gate: Gateway.UssdGate): UssdRequest {
        return UssdRequest.forInApp(
            product.price,
            product.purchaseToken!!,
            gate
        )
    }

    companion object {
        /**
         * Returns the base type so callers only see PurchaseOperation.
         */
        fun purchase(
            packageName: String,
            sku: String,
            developerPayload: String?,
            product: Product
        ): PurchaseOperation =
            InAppPurchaseOperation(packageName, sku, developerPayload, product)

    }
}
