/*
 * Parcels a list header: its target as a NetworkElement.Basic, then title, description and more as
 * tagged values, and noMore as an int. CREATOR reads the five back in that order. Unlike the
 * element models, it carries no atom, id, events, flags or options fields.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

final class AutoValue_Header extends $AutoValue_Header {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Header> CREATOR = new Parcelable.Creator<AutoValue_Header>() {
    @Override
    public AutoValue_Header createFromParcel(Parcel in) {
      ClassLoader loader = Header.class.getClassLoader();
      // noMore comes back true only when the final int read is exactly 1.
      return new AutoValue_Header((NetworkElement.Basic) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), in.readInt() == 1);
    }

    @Override
    public AutoValue_Header[] newArray(int size) {
      return new AutoValue_Header[size];
    }
  };

  AutoValue_Header(NetworkElement.Basic target, String title, String description, String more, boolean noMore) {
    super(target, title, description, more, noMore);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getTarget());
    dest.writeValue(getTitle());
    dest.writeValue(getDescription());
    dest.writeValue(getMore());
    // The primitive flag is written last as 1 or 0, matching the final readInt.
    dest.writeInt(isNoMore() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
