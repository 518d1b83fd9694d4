/*
 * Makes Compatibility Parcelable. writeToParcel stores the flag as the int 1 or 0, then a marker:
 * 1 for a null message, or 0 followed by the string. CREATOR reads the same values back in the
 * same order.
 */
package ir.quavilin.peltetia.appr.common;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Compatibility extends $AutoValue_Compatibility {
  public static final Parcelable.Creator<AutoValue_Compatibility> CREATOR
      = new Parcelable.Creator<AutoValue_Compatibility>() {
        @Override
        public AutoValue_Compatibility createFromParcel(Parcel in) {
          return new AutoValue_Compatibility(
              in.readInt() == 1,
              in.readInt() == 0 ? in.readString() : null
          );
        }
        @Override
        public AutoValue_Compatibility[] newArray(int size) {
          return new AutoValue_Compatibility[size];
        }
      };

  AutoValue_Compatibility(boolean compatible, String message) {
    super(compatible, message);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getCompatible() ? 1 : 0);
    if (getMessage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
