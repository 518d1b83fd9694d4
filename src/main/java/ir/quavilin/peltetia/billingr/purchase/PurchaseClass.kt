/*
 * Sealed, parcelable root of the purchase descriptions that ProductInfoDialogViewModel switches
 * on.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.os.Parcelable

sealed class PurchaseClass(): Parcelable, PurchaseClassFields
