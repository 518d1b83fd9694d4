/*
 * Lets CollectionApp.Basic travel through an Android Parcel. writeToParcel writes atom, id,
 * events, target, flags, options, header and apps in that order, and CREATOR reads them back in
 * the same order. Only the id carries an int marker: 0 followed by the string, or 1 alone for
 * null.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

final class AutoValue_CollectionApp_Basic extends $AutoValue_CollectionApp_Basic {

  /**
   * Constructor arguments are evaluated left to right, which makes this argument order the read
   * order, so it must mirror writeToParcel exactly.
   */
  public static final Parcelable.Creator<AutoValue_CollectionApp_Basic> CREATOR = new Parcelable.Creator<AutoValue_CollectionApp_Basic>() {
    @Override
    public AutoValue_CollectionApp_Basic createFromParcel(Parcel in) {
      return new AutoValue_CollectionApp_Basic(
          (Atom) in.readParcelable(CollectionApp.Basic.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(CollectionApp.Basic.class.getClassLoader()),
          (Element) in.readParcelable(CollectionApp.Basic.class.getClassLoader()),
          (Flags) in.readParcelable(CollectionApp.Basic.class.getClassLoader()),
          in.readArrayList(CollectionApp.Basic.class.getClassLoader()),
          (Header) in.readParcelable(CollectionApp.Basic.class.getClassLoader()),
          in.readArrayList(CollectionApp.Basic.class.getClassLoader()));
    }

    @Override
    public AutoValue_CollectionApp_Basic[] newArray(int size) {
      return new AutoValue_CollectionApp_Basic[size];
    }

  };

  AutoValue_CollectionApp_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<AppElement.Basic> apps) {
    super(atom, id, events, target, flags, options, header, apps);
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(getAtom(), i);
    if (getId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getId());
    }

    parcel.writeList(getEvents());
    parcel.writeParcelable(getTarget(), i);
    parcel.writeParcelable(getFlags(), i);
    parcel.writeList(getOptions());
    parcel.writeParcelable(getHeader(), i);
    parcel.writeList(getApps());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
