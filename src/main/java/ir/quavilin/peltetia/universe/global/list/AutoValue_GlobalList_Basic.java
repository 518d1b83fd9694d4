/*
 * Makes GlobalList.Basic parcelable by writing its eight properties to a Parcel in a fixed order
 * and reading them back in that order in CREATOR. It is also the class the Gson adapter in
 * $AutoValue_GlobalList_Basic instantiates when it reads JSON.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_GlobalList_Basic extends $AutoValue_GlobalList_Basic {

  AutoValue_GlobalList_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> elements,
      Pagination pagination) {
    super(atom, id, events, target, flags, options, elements, pagination);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Marker int before id: 1 means null, 0 means a string follows.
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
    // options and elements are two lists of the same type written back to back, so their read
    // order below must stay the same or the two would be swapped.
    dest.writeList(getElements());
    dest.writeParcelable(getPagination(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_GlobalList_Basic> CREATOR = new Parcelable.Creator<AutoValue_GlobalList_Basic>() {
    @Override
    public AutoValue_GlobalList_Basic createFromParcel(Parcel source) {
      // Reads in exactly the write order, resolving parcelable and list item classes with the
      // GlobalList.Basic class loader; pagination comes last.
      return new AutoValue_GlobalList_Basic(
          source.<Atom>readParcelable(GlobalList.Basic.class.getClassLoader()),
          source.readInt() == 0 ? source.readString() : null,
          source.<Event>readArrayList(GlobalList.Basic.class.getClassLoader()),
          source.<Element>readParcelable(GlobalList.Basic.class.getClassLoader()),
          source.<Flags>readParcelable(GlobalList.Basic.class.getClassLoader()),
          source.<Element>readArrayList(GlobalList.Basic.class.getClassLoader()),
          source.<Element>readArrayList(GlobalList.Basic.class.getClassLoader()),
          source.<Pagination>readParcelable(GlobalList.Basic.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_GlobalList_Basic[] newArray(int size) {
      return new AutoValue_GlobalList_Basic[size];
    }
  };

}
