/*
 * Lets a Developer.Basic travel in a Parcel. writeToParcel writes name, email, website and then
 * the basic element. CREATOR reads them back in the same order into the constructor.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

/**
 * Parcelable form of Developer.Basic, written and read in the constructor's field order.
 */
final class AutoValue_Developer_Basic extends $AutoValue_Developer_Basic {

    public static final Parcelable.Creator<AutoValue_Developer_Basic> CREATOR = new Parcelable.Creator<AutoValue_Developer_Basic>() {
        @Override
        public AutoValue_Developer_Basic createFromParcel(Parcel in) {
            // The three strings must be read in the order they were written, and the target comes
            // last, read with Developer.Basic's class loader.
            return new AutoValue_Developer_Basic(in.readString(), in.readString(), in.readString(),
                    in.readParcelable(Developer.Basic.class.getClassLoader()));
        }

        @Override
        public AutoValue_Developer_Basic[] newArray(int size) {
            return new AutoValue_Developer_Basic[size];
        }
    };

    AutoValue_Developer_Basic(String name, String email, String website, NetworkElement.Basic target) {
        super(name, email, website, target);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getEmail());
        dest.writeString(getWebsite());
        // This is the value that createFromParcel passes to the constructor's target argument.
        dest.writeParcelable(getBasicElement(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
