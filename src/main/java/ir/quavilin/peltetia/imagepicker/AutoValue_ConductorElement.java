/*
 * Lets ConductorElement values travel through an Android Parcel. writeToParcel writes the six
 * properties in a fixed sequence, and CREATOR.createFromParcel reads them back in the same
 * sequence to rebuild the object.
 */
package ir.quavilin.peltetia.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ConductorElement
    extends $AutoValue_ConductorElement {

  public static final Parcelable.Creator<AutoValue_ConductorElement> CREATOR
      = new Parcelable.Creator<AutoValue_ConductorElement>() {
    @Override
    public AutoValue_ConductorElement createFromParcel(Parcel in) {
      // The argument order mirrors writeToParcel exactly. A marker int of 0 means the id string
      // follows, and any other value gives a null id. Lists and parcelables are read with this
      // class's loader so their entries can be resolved.
      return new AutoValue_ConductorElement(
          (Atom) in.readParcelable(ConductorElement.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(ConductorElement.class.getClassLoader()),
          (Element) in.readParcelable(ConductorElement.class.getClassLoader()),
          (Flags) in.readParcelable(ConductorElement.class.getClassLoader()),
          in.readArrayList(ConductorElement.class.getClassLoader()));
    }

    @Override
    public AutoValue_ConductorElement[] newArray(int size) {
      return new AutoValue_ConductorElement[size];
    }
  };

  AutoValue_ConductorElement(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // 1 marks a missing id, 0 is followed by the id itself
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // writeList records each entry with its own type, which readArrayList decodes in the same slot
    // on the reading side.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
