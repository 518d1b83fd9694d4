/*
 * Writes a and then b into a Parcel, and rebuilds a B from them through the static CREATOR field
 * that Android requires.
 */
package ir.quavilin.peltetia

import android.os.Parcel
import android.os.Parcelable

open class B(a: Int, open val b: Int) : A(a) {
    override var a: Int = a

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(a)
        parcel.writeInt(b)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<B> = ParcelableIntPairCreator()
    }

    class ParcelableIntPairCreator : Parcelable.Creator<B> {

        override fun createFromParcel(parcel: Parcel): B {
            // Arguments are evaluated left to right, so the first readInt fills a and the second
            // fills b, matching the write order.
            return B(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<B?> {
            return arrayOfNulls(size)
        }
    }
}
