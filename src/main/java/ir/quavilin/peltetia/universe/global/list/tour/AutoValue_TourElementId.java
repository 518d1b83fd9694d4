/*
 * Concrete tour element value that can pass through an Android Parcel; writeToParcel and
 * createFromParcel must handle the six fields in the same order.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_TourElementId extends $AutoValue_TourElementId {

  public static final Parcelable.Creator<AutoValue_TourElementId> CREATOR
      = new Parcelable.Creator<AutoValue_TourElementId>() {
    @Override
    public AutoValue_TourElementId createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, matching the write order; the TourElementId class
      // loader recreates nested parcelables and list items.
      return new AutoValue_TourElementId(
          (Atom) in.readParcelable(TourElementId.class.getClassLoader()),
          (in.readInt() == 0 ? in.readString() : null),
          in.readArrayList(TourElementId.class.getClassLoader()),
          (Element) in.readParcelable(TourElementId.class.getClassLoader()),
          (Flags) in.readParcelable(TourElementId.class.getClassLoader()),
          in.readArrayList(TourElementId.class.getClassLoader()));
    }

    @Override
    public AutoValue_TourElementId[] newArray(int size) {
      return new AutoValue_TourElementId[size];
    }
  };

  AutoValue_TourElementId(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // The id is preceded by a marker: 0 then the string when present, 1 alone when null; e.g. "x"
    // writes 0 then "x".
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
  }

  @Override
  public int describeContents() {
    // 0 declares no special objects such as file descriptors in the parcel.
    return 0;
  }
}
