/*
 * Gives title elements Parcelable support. writeToParcel writes seven values in a fixed order, and
 * CREATOR reads them back in the same order into a new AutoValue_TitleElement. Only id is written
 * with a null marker. The title comes last and uses plain writeString and readString. Class
 * loading for nested values goes through TitleElement's loader.
 */
package com.peltetia.lib.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_TitleElement extends $AutoValue_TitleElement {
  
  public static final Parcelable.Creator<AutoValue_TitleElement> CREATOR = new Parcelable.Creator<AutoValue_TitleElement>() {

    @Override
    public AutoValue_TitleElement createFromParcel(Parcel in) {
      return readTitleElement(in);
    }

    public AutoValue_TitleElement readTitleElement(Parcel in) {
      // The sequence must match writeToParcel: atom, id marker and value, events, target, flags,
      // options, title. A mismatch shifts every later read.
      AutoValue_TitleElement _titleElement =  new AutoValue_TitleElement(
        (Atom) in.readParcelable(TitleElement.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(TitleElement.class.getClassLoader()),
        (Element) in.readParcelable(TitleElement.class.getClassLoader()),
        (Flags) in.readParcelable(TitleElement.class.getClassLoader()),
        in.readArrayList(TitleElement.class.getClassLoader()),
        in.readString()
      );
      return _titleElement;
    }

    @Override
    public AutoValue_TitleElement[] newArray(int size) {
      return newTitleElementArray(size);
    }

    public AutoValue_TitleElement[] newTitleElementArray(int size) {
      // A fresh array of length size with every slot null.
      return new AutoValue_TitleElement[size];
    }
  };

  AutoValue_TitleElement(
    Atom atom, 
    String id, 
    List<Event> events, 
    Element target, 
    Flags flags, 
    List<Element> options, 
    String title
  ) {
    super(atom, id, events, target, flags, options, title);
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
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // Written last and without a marker, mirroring the final readString in CREATOR.
    dest.writeString(getTitle());
  }

  @Override
  public int describeContents() {
    // Returns 0 because no special objects such as file descriptors are flattened.
    return 0;
  }
}
