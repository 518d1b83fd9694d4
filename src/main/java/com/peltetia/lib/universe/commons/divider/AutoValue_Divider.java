/*
 * Makes Divider values Parcelable. writeToParcel writes the seven fields in a fixed order and
 * CREATOR reads them back in exactly that order, so the two must change together.
 */
package com.peltetia.lib.universe.commons.divider;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * The implementation of Parcelable for classes marked with {@link
 * com.google.auto.value.AutoValue}.
 */
final class AutoValue_Divider extends $AutoValue_Divider {

  public static final Parcelable.Creator<AutoValue_Divider> CREATOR = new Parcelable.Creator<AutoValue_Divider>() {
    @Override
    public AutoValue_Divider createFromParcel(final Parcel parcel) {
      // Reads use Divider's class loader so the parcelable field types and list items can be
      // resolved; the id string is read only when its marker int is 0.
      return new AutoValue_Divider(
          (Atom) parcel.readParcelable(Divider.class.getClassLoader()),
          (parcel.readInt() == 0) ? parcel.readString() : null,
          parcel.readArrayList(Divider.class.getClassLoader()),
          (Element) parcel.readParcelable(Divider.class.getClassLoader()),
          (Flags) parcel.readParcelable(Divider.class.getClassLoader()),
          parcel.readArrayList(Divider.class.getClassLoader()),
          (Color) parcel.readParcelable(Divider.class.getClassLoader()));
    }

    @Override
    public AutoValue_Divider[] newArray(final int i) {
      return new AutoValue_Divider[i];
    }
  };

  AutoValue_Divider(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final Color color) {
    super(atom, id, events, target, flags, options, color);
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeParcelable(getAtom(), flags);
    // The id is prefixed with a marker: "x" is written as 0 then "x", and null as 1 alone, which
    // the reader turns back into null without reading a string.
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
    dest.writeParcelable(getColor(), flags);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }
}
