/*
 * Adds Android Parcelable support to NoElementFoundView.Model by writing its six properties to a
 * Parcel in a fixed order and reading them back in that same order in CREATOR.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_NoElementFoundView_Model extends $AutoValue_NoElementFoundView_Model {

  AutoValue_NoElementFoundView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    super(atom, id, events, target, flags, options);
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
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_NoElementFoundView_Model> CREATOR = new Parcelable.Creator<AutoValue_NoElementFoundView_Model>() {
    @Override
    public AutoValue_NoElementFoundView_Model createFromParcel(Parcel source) {
      // Reads in write order; if the parcel holds a null atom or flags, readParcelable returns
      // null and the superclass constructor throws NullPointerException.
      return new AutoValue_NoElementFoundView_Model(
          source.<Atom>readParcelable(NoElementFoundView.Model.class.getClassLoader()),
          source.readInt() == 0 ? source.readString() : null,
          source.<Event>readArrayList(NoElementFoundView.Model.class.getClassLoader()),
          source.<Element>readParcelable(NoElementFoundView.Model.class.getClassLoader()),
          source.<Flags>readParcelable(NoElementFoundView.Model.class.getClassLoader()),
          source.<Element>readArrayList(NoElementFoundView.Model.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_NoElementFoundView_Model[] newArray(int size) {
      return new AutoValue_NoElementFoundView_Model[size];
    }
  };

}
