/*
 * Makes basic elements Parcelable. writeToParcel writes six values in a fixed order, and CREATOR
 * reads them back in exactly that order. Only id is preceded by an int marker. Nested parcelables
 * and list items are loaded with BasicElement's class loader.
 */
package com.peltetia.lib.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicElement extends $AutoValue_BasicElement {
  
  public static final Parcelable.Creator<AutoValue_BasicElement> CREATOR = new Parcelable.Creator<AutoValue_BasicElement>() {

    @Override
    public AutoValue_BasicElement createFromParcel(Parcel in) {
      return readBasicElement(in);
    }

    // The reads must mirror writeToParcel: atom, id marker and value, events, target, flags,
    // options. Changing the order on either side misaligns every value after the change.
    public AutoValue_BasicElement readBasicElement(Parcel in) {
      AutoValue_BasicElement _basicElement =  new AutoValue_BasicElement(
        (Atom) in.readParcelable(BasicElement.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(BasicElement.class.getClassLoader()),
        (Element) in.readParcelable(BasicElement.class.getClassLoader()),
        (Flags) in.readParcelable(BasicElement.class.getClassLoader()),
        in.readArrayList(BasicElement.class.getClassLoader())
      );
      return _basicElement;
    }

    @Override
    public AutoValue_BasicElement[] newArray(int size) {
      return newBasicElementArray(size);
    }

    // An array of the requested size whose slots are all null.
    public AutoValue_BasicElement[] newBasicElementArray(int size) {
      return new AutoValue_BasicElement[size];
    }
  };

  AutoValue_BasicElement(
    Atom atom, 
    String id, 
    List<Event> events, 
    Element target, 
    Flags flags, 
    List<Element> options
  ) {
    super(atom, id, events, target, flags, options);
  }
  

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // 1 marks a null id, 0 is followed by the value
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // writeList writes each item in turn, and readArrayList on the read side rebuilds the list
    // from them.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
  }

  @Override
  public int describeContents() {
    // 0 says the parcel carries no file descriptors or other special objects.
    return 0;
  }
}
