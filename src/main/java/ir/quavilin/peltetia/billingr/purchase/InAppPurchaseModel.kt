/*
 * Carries one in-app product purchase for another package as a Parcelable, together with its
 * optional developer payload and, later, its Product. The values are written as package name, sku,
 * payload, product, and CREATOR reads them in exactly that order.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.os.Parcel
import android.os.Parcelable
import ir.quavilin.peltetia.billing.model.Product

/**
 * Buying an in-app product (sku) for another app through the billing service.
 */
class InAppPurchaseModel(val packageName: String, val sku: String, val developerPayload: String?,
                         override val product: Product? = null) : PurchaseClass() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(sku)
        dest.writeString(developerPayload)
        dest.writeParcelable(product, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InAppPurchaseModel> {
            // Package name and sku must not be null here, while the payload and the product may
            // be.
            override fun createFromParcel(source: Parcel) = InAppPurchaseModel(source.readString()!!,
                    source.readString()!!, source.readString(),
                    source.readParcelable<Product>(Product::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<InAppPurchaseModel>(size)
        }
    }
}
