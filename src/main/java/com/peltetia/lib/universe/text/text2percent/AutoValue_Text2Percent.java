/*
 * Makes a Text2Percent value parcelable: writeToParcel flattens its properties into a Parcel in a
 * fixed order, and CREATOR rebuilds an instance by reading that same order back into the
 * superclass constructor. The nullable String and Integer properties are each preceded by an int
 * marker, 0 when a value follows and 1 when it is null.
 */
package com.peltetia.lib.universe.text.text2percent;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Text2Percent
        extends $AutoValue_Text2Percent {

  /**
   * Reads in exactly the sequence writeToParcel writes: atom, id marker and string, event list,
   * target, flags, option list, text1, text2, then percent marker and int; changing the order on
   * only one side breaks the round trip.
   */
  public static final Parcelable.Creator<AutoValue_Text2Percent> CREATOR = new Parcelable.Creator<AutoValue_Text2Percent>() {
    @Override
    public AutoValue_Text2Percent createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public AutoValue_Text2Percent readFromParcel(Parcel in) {
        // Each parcelable and list is read with Text2Percent's class loader, so the types stored
        // inside them can be resolved.
        return new AutoValue_Text2Percent(
            (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(Text2Percent.class.getClassLoader()),
in.readInt() == 0 ? (java.lang.String) in.readString() : null,
(java.util.List<com.peltetia.lib.analytics.core.Event>) in.readArrayList(Text2Percent.class.getClassLoader()),
(com.peltetia.lib.universe.core.element.Element) in.readParcelable(Text2Percent.class.getClassLoader()),
(com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(Text2Percent.class.getClassLoader()),
(java.util.List<com.peltetia.lib.universe.core.element.Element>) in.readArrayList(Text2Percent.class.getClassLoader()),
(com.peltetia.lib.universe.text.Text) in.readParcelable(Text2Percent.class.getClassLoader()),
(com.peltetia.lib.universe.text.Text) in.readParcelable(Text2Percent.class.getClassLoader()),
in.readInt() == 0 ? (java.lang.Integer) in.readInt() : null        );
    }

    @Override
    public AutoValue_Text2Percent[] newArray(int size) {
        return new AutoValue_Text2Percent[size];
    }

  };

  AutoValue_Text2Percent(
      com.peltetia.lib.universe.core.atom.Atom id,
      java.lang.String name,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element element,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> elements,
      com.peltetia.lib.universe.text.Text text1,
      com.peltetia.lib.universe.text.Text text2,
      java.lang.Integer percentText1) {
    super(id, name, events, element, flags, elements, text1, text2, percentText1);
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // A null id is written as a lone 1; a present id is written as 0 followed by the string.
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
    dest.writeParcelable(getText1(), flags);
    dest.writeParcelable(getText2(), flags);
    // Same marker scheme for the percent: 40 is written as 0 then 40, and null as a lone 1.
    if (getPercentText1() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeInt(getPercentText1());
    }
  }

  @Override
  public int describeContents() {
      return 0;
  }

}
