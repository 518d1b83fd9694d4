/*
 * Carries a paid app and, once it is known, its Product between components as a Parcelable.
 * writeToParcel writes the app first and then the product, and CREATOR reads them back in that
 * same order, so the two sides must change together.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.os.Parcel
import android.os.Parcelable
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.billing.model.Product

/**
 * Buying a paid app.
 */
class AppPurchaseModel(val app: App.Basic, override val product: Product? = null) : PurchaseClass() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(app, flags)
        dest.writeParcelable(product, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppPurchaseModel> {
            // The app must be in the parcel, since !! throws otherwise; the product may come back
            // null.
            override fun createFromParcel(source: Parcel) = AppPurchaseModel(
                    source.readParcelable<App.Basic>(App.Basic::class.java.classLoader)!!,
                    source.readParcelable<Product>(Product::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<AppPurchaseModel>(size)
        }
    }
}
