/*
 * Parcelable implementation for Space's ten properties, which are handed up to the
 * $AutoValue_Space base. writeToParcel and CREATOR must take the fields in the same order: atom,
 * id, events, target, flags, options, the two size Integers, then the two match Booleans. Values
 * go through writeValue/readValue and writeParcelable/readParcelable, which record null, so
 * missing ids, sizes and flags come back as null.
 */
package com.peltetia.lib.universe.commons.space;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Space extends $AutoValue_Space {

  public static final Parcelable.Creator<AutoValue_Space> CREATOR = new Parcelable.Creator<AutoValue_Space>() {
    @Override
    public AutoValue_Space createFromParcel(Parcel in) {
      // Space's class loader lets the Atom, Element, Flags and list entries be found when they are
      // unparcelled.
      ClassLoader loader = Space.class.getClassLoader();
      return new AutoValue_Space(
          (Atom) in.readParcelable(loader),
          (String) in.readValue(loader),
          in.readArrayList(loader),
          (Element) in.readParcelable(loader),
          (Flags) in.readParcelable(loader),
          in.readArrayList(loader),
          (Integer) in.readValue(loader),
          (Integer) in.readValue(loader),
          (Boolean) in.readValue(loader),
          (Boolean) in.readValue(loader));
    }

    @Override
    public AutoValue_Space[] newArray(int size) {
      return new AutoValue_Space[size];
    }
  };

  AutoValue_Space(Atom atom, String id, List<Event> events, Element target, Flags flags,
      List<Element> options, Integer widthSpace, Integer heightSpace, Boolean isMatchHeight,
      Boolean isMatchWidth) {
    super(atom, id, events, target, flags, options, widthSpace, heightSpace, isMatchHeight, isMatchWidth);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    dest.writeValue(getId());
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    dest.writeValue(widthSpace());
    dest.writeValue(heightSpace());
    // isMatchHeight is written before isMatchWidth, matching the constructor. Reading them the
    // other way round would exchange the two flags.
    dest.writeValue(isMatchHeight());
    dest.writeValue(isMatchWidth());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
