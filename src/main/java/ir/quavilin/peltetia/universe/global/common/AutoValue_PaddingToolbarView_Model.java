/*
 * Concrete Model type that also carries Android Parcelable support. writeToParcel writes atom, an
 * id presence marker with the id, events, target, flags and options in a fixed order.
 * readFromParcel reads them back in that same order, so the two must change together. The toolbar
 * field is not written, so a model restored from a parcel has no toolbar.
 */
package ir.quavilin.peltetia.universe.global.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_PaddingToolbarView_Model extends $AutoValue_PaddingToolbarView_Model {

  /**
   * Writes the fields of a AutoValue_PaddingToolbarView_Model instance to
   * a {@link android.os.Parcel}.
   */

  private static void writeFieldsToParcel(AutoValue_PaddingToolbarView_Model instance, Parcel dest, int flags) {
    dest.writeParcelable(instance.getAtom(), flags);
    // The id is preceded by a marker int: a null id writes just 1, and "x" writes 0 followed by
    // "x".
    if (instance.getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(instance.getId());
    }
    // writeList writes each element by its own Parcel type, so list items must be values Parcel
    // can write.
    dest.writeList(instance.getEvents());
    dest.writeParcelable(instance.getTarget(), flags);
    dest.writeParcelable(instance.getFlags(), flags);
    dest.writeList(instance.getOptions());
  }

  public static final Parcelable.Creator<AutoValue_PaddingToolbarView_Model> CREATOR
       = new Parcelable.Creator<AutoValue_PaddingToolbarView_Model>() {
    @Override
    public AutoValue_PaddingToolbarView_Model createFromParcel(Parcel in) {
      return readFromParcel(in);
    }

    @Override
    public AutoValue_PaddingToolbarView_Model[] newArray(int size) {
      return createArray(size);
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    writeFieldsToParcel(this, dest, flags);
  }

  private static AutoValue_PaddingToolbarView_Model readFromParcel(Parcel in) {
    // Java evaluates the arguments left to right, which matches the write order; the Model class
    // loader resolves the parcelable classes, and a null atom or null flags read back makes the
    // constructor throw.
    return new AutoValue_PaddingToolbarView_Model((Atom) in.readParcelable(PaddingToolbarView.Model.class.getClassLoader()),
in.readInt() == 0 ? in.readString() : null,
in.readArrayList(PaddingToolbarView.Model.class.getClassLoader()),
(Element) in.readParcelable(PaddingToolbarView.Model.class.getClassLoader()),
(Flags) in.readParcelable(PaddingToolbarView.Model.class.getClassLoader()),
in.readArrayList(PaddingToolbarView.Model.class.getClassLoader()));
  }

  private static AutoValue_PaddingToolbarView_Model[] createArray(int size) {
    return new AutoValue_PaddingToolbarView_Model[size];
  }

  AutoValue_PaddingToolbarView_Model(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
    super(atom, id, events, target, flags, options);
  }
}
