/*
 * Lets any purchase model expose its product, which is null until it is known.
 */
package ir.quavilin.peltetia.billingr.purchase

import ir.quavilin.peltetia.billing.model.Product

/**
 * What every purchase carries: the product once its status request has given it.
 */
interface PurchaseClassFields {
    val product: Product?
}
