/*
 * Makes UpdateAllView.Model parcelable. A parcel is read back by position, so writeToParcel and
 * CREATOR must handle the fields in the same order: atom, id, events, target, flags, options,
 * count. A null id is written as the marker 1 with no string; a present id is written as 0
 * followed by the string.
 */
package ir.quavilin.peltetia.appr.ui.updates;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_UpdateAllView_Model extends $AutoValue_UpdateAllView_Model {

  public static final Parcelable.Creator<AutoValue_UpdateAllView_Model> CREATOR = new Parcelable.Creator<AutoValue_UpdateAllView_Model>() {
    @Override
    public AutoValue_UpdateAllView_Model createFromParcel(Parcel in) {
      // The id marker is read first: 0 means a string follows, and any other value gives null.
      // Parcelables and lists are loaded with the model class's class loader.
      return new AutoValue_UpdateAllView_Model(
          (Atom) in.readParcelable(UpdateAllView.Model.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(UpdateAllView.Model.class.getClassLoader()),
          (Element) in.readParcelable(UpdateAllView.Model.class.getClassLoader()),
          (Flags) in.readParcelable(UpdateAllView.Model.class.getClassLoader()),
          in.readArrayList(UpdateAllView.Model.class.getClassLoader()),
          in.readInt());
    }

    @Override
    public AutoValue_UpdateAllView_Model[] newArray(int size) {
      return new AutoValue_UpdateAllView_Model[size];
    }


  };
  AutoValue_UpdateAllView_Model(
          Atom atom,
          String id,
          List<Event> events,
          Element target,
          Flags flags,
          List<Element> options,
          int count) {
    super(atom, id, events, target, flags, options, count);
  }




  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(getAtom(), flags);
    // The marker tells the reader whether a string follows, so a null id is restored as null.
    if (getId() == null) {
      out.writeInt(1);
    } else {
      out.writeInt(0);
      out.writeString(getId());
    }

    out.writeList(getEvents());

    out.writeParcelable(getTarget(), flags);

    out.writeParcelable(getFlags(), flags);

    out.writeList(getOptions());

    out.writeInt(getCount());
  }

}
