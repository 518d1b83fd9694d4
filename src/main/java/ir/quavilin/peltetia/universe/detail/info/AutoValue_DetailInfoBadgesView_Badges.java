/*
 * Stores Badges values in an Android Parcel and rebuilds them from one. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order and format: atom, id,
 * events, target, flags, options, then hasIab.
 */
package ir.quavilin.peltetia.universe.detail.info;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DetailInfoBadgesView_Badges extends $AutoValue_DetailInfoBadgesView_Badges {
  /**
   * Parcelable entry point: Android calls createFromParcel to rebuild a value and newArray to make
   * typed arrays of a given size.
   */
  public static final Parcelable.Creator<AutoValue_DetailInfoBadgesView_Badges> CREATOR = new Parcelable.Creator<AutoValue_DetailInfoBadgesView_Badges>() {
    @Override
    public AutoValue_DetailInfoBadgesView_Badges createFromParcel(Parcel in) {
      return new AutoValue_DetailInfoBadgesView_Badges(in);
    }

    @Override
    public AutoValue_DetailInfoBadgesView_Badges[] newArray(int size) {
      return new AutoValue_DetailInfoBadgesView_Badges[size];
    }
  };

  AutoValue_DetailInfoBadgesView_Badges(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      boolean hasIab) {
    super(atom, id, events, target, flags, options, hasIab);
  }

  private AutoValue_DetailInfoBadgesView_Badges(Parcel in) {
    // Reads in writeToParcel's order. The id is read only when its marker int is 0, and hasIab is
    // true only for the int 1. Lists and parcelables load their classes through the Badges class
    // loader.
    super(
      (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(DetailInfoBadgesView.Badges.class.getClassLoader()),
      (in.readInt() == 0 ? in.readString() : null),
      in.readArrayList(DetailInfoBadgesView.Badges.class.getClassLoader()),
      (com.peltetia.lib.universe.core.element.Element) in.readParcelable(DetailInfoBadgesView.Badges.class.getClassLoader()),
      (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(DetailInfoBadgesView.Badges.class.getClassLoader()),
      in.readArrayList(DetailInfoBadgesView.Badges.class.getClassLoader()),
      in.readInt() == 1);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // The id marker is 1 for null and 0 for a value, so a null id writes just the int 1 and no
    // string.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // Stores hasIab as 1 or 0, matching the == 1 test on read.
    dest.writeInt(hasIab() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
