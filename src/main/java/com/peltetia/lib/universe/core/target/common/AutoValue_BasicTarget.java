/*
 * Adds Parcelable support to BasicTarget by writing the six properties in a fixed order and
 * reading them back in that same order.
 */
package com.peltetia.lib.universe.core.target.common;

import android.os.Parcel;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicTarget extends $AutoValue_BasicTarget {

  AutoValue_BasicTarget(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(),flags);
    // The id carries a marker int, 1 for null and 0 before the string; createFromParcel reads the
    // string only when it sees 0.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(),flags);
    dest.writeParcelable(getFlags(),flags);
    dest.writeList(getOptions());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AutoValue_BasicTarget> CREATOR = new Creator<AutoValue_BasicTarget>() {
    public AutoValue_BasicTarget createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, so the reads follow the order writeToParcel
      // used: atom, id marker and id, events, target, flags, options.
      return new AutoValue_BasicTarget(
        in.readParcelable(BasicTarget.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(BasicTarget.class.getClassLoader()),
          in.readParcelable(BasicTarget.class.getClassLoader()),
          in.readParcelable(BasicTarget.class.getClassLoader()),
          in.readArrayList(BasicTarget.class.getClassLoader())
      );
    }

    public AutoValue_BasicTarget[] newArray(int size) {
      return new AutoValue_BasicTarget[size];
    }
  };
}
