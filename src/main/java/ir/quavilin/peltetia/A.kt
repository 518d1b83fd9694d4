/*
 * Fixes describeContents at 0 for every subclass, which must write their own fields and supply a
 * CREATOR.
 */
package ir.quavilin.peltetia

import android.os.Parcelable

/** The parent of [B], written from B's use of it: a Parcelable that holds [a]; each child writes its own fields. */
abstract class A(open var a: Int) : Parcelable {

    override fun describeContents(): Int = 0
}
