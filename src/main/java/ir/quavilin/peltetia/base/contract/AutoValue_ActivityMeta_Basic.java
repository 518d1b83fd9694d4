/*
 * Parcels ActivityMeta.Basic as eleven values in a fixed sequence shared by writeToParcel and
 * createFromParcel. The first ten match RichTarget's layout, and the last is withDrawer instead of
 * a next target. Nullable strings and the refresh interval get an int flag first, while
 * Parcelables, lists and url rely on Parcel's own null handling.
 */
package ir.quavilin.peltetia.base.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * The parcelable ActivityMeta.Basic (as AutoValue's parcel extension writes it).
 */
final class AutoValue_ActivityMeta_Basic extends $AutoValue_ActivityMeta_Basic {

  public static final Parcelable.Creator<AutoValue_ActivityMeta_Basic> CREATOR = new Parcelable.Creator<AutoValue_ActivityMeta_Basic>() {
    @Override
    public AutoValue_ActivityMeta_Basic createFromParcel(Parcel in) {
      // The loader from ActivityMeta.Basic lets the nested Atom, Element, Flags and Event objects
      // be rebuilt.
      ClassLoader loader = ActivityMeta.Basic.class.getClassLoader();
      // Reads must follow the write order exactly, since one read out of place shifts every later
      // value. For the interval, a written 0 followed by 30 reads back as 30, and a lone 1 reads
      // back as null.
      return new AutoValue_ActivityMeta_Basic(
          in.readInt() == 0 ? in.readString() : null,
          (Atom) in.readParcelable(loader),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(loader),
          (Element) in.readParcelable(loader),
          (Flags) in.readParcelable(loader),
          in.readArrayList(loader),
          in.readString(),
          (Atom) in.readParcelable(loader),
          in.readInt() == 0 ? in.readInt() : null,
          in.readInt() == 1);
    }

    @Override
    public AutoValue_ActivityMeta_Basic[] newArray(int size) {
      return new AutoValue_ActivityMeta_Basic[size];
    }
  };

  AutoValue_ActivityMeta_Basic(String title, Atom atom, String id, List<Event> events, Element target, Flags flags,
      List<Element> options, String url, Atom networkAtom, Integer refreshInterval, boolean withDrawer) {
    super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, withDrawer);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // nullable values are preceded by 1 when null, 0 when present
    if (getTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTitle());
    }
    dest.writeParcelable(getAtom(), flags);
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
    dest.writeString(getUrl());
    dest.writeParcelable(getNetworkAtom(), flags);
    if (getRefreshInterval() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRefreshInterval());
    }
    // A boolean needs no null flag: true is written as 1 and read back with == 1, and any other
    // int reads as false.
    dest.writeInt(isWithDrawer() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
