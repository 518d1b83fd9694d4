/*
 * Wraps an integer app state in a Parcelable value with six predefined constants; equality and
 * hashing use only the integer, and a parcel carries just that one int.
 */
package ir.quavilin.peltetia.appr

import android.os.Parcel
import android.os.Parcelable

data class AppState(var state: Int = 0): Parcelable {

    companion object {
        @JvmField val DISABLED = AppState(0)
        @JvmField val INSTALLED = AppState(1)
        @JvmField val NO_STATE = AppState(2)
        @JvmField val UNINSTALLED = AppState(3)
        @JvmField val UPDATABLE = AppState(4)
        @JvmField val WISHED = AppState(5)

        @JvmField val CREATOR: Parcelable.Creator<AppState> = ParcelCreator()
    }

    /**
     * Compares only state, so AppState(1) equals INSTALLED even as a separate instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppState && state == other.state
    }

    override fun hashCode(): Int {
        return state
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
    }

    class ParcelCreator : Parcelable.Creator<AppState> {
        /**
         * Reads back the single int that writeToParcel writes, so both must stay in step.
         */
        override fun createFromParcel(parcel: Parcel) = AppState(parcel.readInt())

        override fun newArray(size: Int): Array<AppState?> = arrayOfNulls(size)
    }
}
