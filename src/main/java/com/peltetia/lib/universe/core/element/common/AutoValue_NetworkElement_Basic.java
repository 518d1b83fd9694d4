/*
 * Makes the basic network element Parcelable with ten values written and read in one shared order.
 * title, id and refreshInterval are each preceded by an int marker, where 1 means null and 0 means
 * a value follows. url is written with plain writeString and read with plain readString, with no
 * marker. Every parcelable and list is read with the class loader of NetworkElement.Basic.
 */
package com.peltetia.lib.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_NetworkElement_Basic extends $AutoValue_NetworkElement_Basic {
  
  public static final Parcelable.Creator<AutoValue_NetworkElement_Basic> CREATOR = new Parcelable.Creator<AutoValue_NetworkElement_Basic>() {

    @Override
    public AutoValue_NetworkElement_Basic createFromParcel(Parcel in) {
      return readNetworkElementBasic(in);
    }

    public AutoValue_NetworkElement_Basic readNetworkElementBasic(Parcel in) {
      // The argument order matches the constructor and writeToParcel exactly. The title marker is
      // read first, then the title string when the marker is 0.
      AutoValue_NetworkElement_Basic _networkElementBasic =  new AutoValue_NetworkElement_Basic(
        in.readInt() == 0 ? in.readString() : null,
        (Atom) in.readParcelable(NetworkElement.Basic.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(NetworkElement.Basic.class.getClassLoader()),
        (Element) in.readParcelable(NetworkElement.Basic.class.getClassLoader()),
        (Flags) in.readParcelable(NetworkElement.Basic.class.getClassLoader()),
        in.readArrayList(NetworkElement.Basic.class.getClassLoader()),
        in.readString(),
        (Atom) in.readParcelable(NetworkElement.Basic.class.getClassLoader()),
        in.readInt() == 0 ? in.readInt() : null
      );
      return _networkElementBasic;
    }

    @Override
    public AutoValue_NetworkElement_Basic[] newArray(int size) {
      return newNetworkElementBasicArray(size);
    }

    public AutoValue_NetworkElement_Basic[] newNetworkElementBasicArray(int size) {
      return new AutoValue_NetworkElement_Basic[size];
    }
  };

  AutoValue_NetworkElement_Basic(
    String title, 
    Atom atom, 
    String id, 
    List<Event> events, 
    Element target, 
    Flags flags, 
    List<Element> options, 
    String url, 
    Atom networkAtom, 
    Integer refreshInterval
  ) {
    super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval);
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
    // Unlike title and id, url has no marker and is read back with plain readString.
    dest.writeString(getUrl());
    dest.writeParcelable(getNetworkAtom(), flags);
    if (getRefreshInterval() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Called only inside the non-null branch, because writeInt takes an int and unboxing null
      // would throw.
      dest.writeInt(getRefreshInterval());
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content mask is 0.
    return 0;
  }
}
