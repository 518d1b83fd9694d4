/*
 * The concrete Basic model that the Gson adapter builds, which adds Android Parcelable support.
 * writeToParcel writes the seven fields in a fixed order, and CREATOR reads them back in the same
 * order. The id is preceded by an int marker: 0 is followed by the string, and 1 means null. Lists
 * go through writeList and come back as ArrayList. The other values are parcelables, loaded with
 * Basic's class loader.
 */
package ir.quavilin.peltetia.universe.global.app.buttons;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_ButtonsView_Model_Basic extends $AutoValue_ButtonsView_Model_Basic {

  AutoValue_ButtonsView_Model_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app) {
    super(atom, id, events, target, flags, options, app);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, so changing one side without the
   * other misreads every later field.
   */
  public static final Parcelable.Creator<AutoValue_ButtonsView_Model_Basic> CREATOR =
      new Parcelable.Creator<AutoValue_ButtonsView_Model_Basic>() {
        @Override
        public AutoValue_ButtonsView_Model_Basic createFromParcel(Parcel in) {
          return new AutoValue_ButtonsView_Model_Basic(
              (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(ButtonsView.Model.Basic.class.getClassLoader()),
              (in.readInt() == 0 ? in.readString() : null),
              (java.util.ArrayList<com.peltetia.lib.analytics.core.Event>) in.readArrayList(ButtonsView.Model.Basic.class.getClassLoader()),
              (com.peltetia.lib.universe.core.element.Element) in.readParcelable(ButtonsView.Model.Basic.class.getClassLoader()),
              (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(ButtonsView.Model.Basic.class.getClassLoader()),
              (java.util.ArrayList<com.peltetia.lib.universe.core.element.Element>) in.readArrayList(ButtonsView.Model.Basic.class.getClassLoader()),
              (ir.quavilin.peltetia.universe.global.app.app.AppElement) in.readParcelable(ButtonsView.Model.Basic.class.getClassLoader())
          );
        }
        @Override
        public AutoValue_ButtonsView_Model_Basic[] newArray(int size) {
          return new AutoValue_ButtonsView_Model_Basic[size];
        }
      };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Writes the marker first because writeString alone would not let the reader tell a null id
    // apart.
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
    dest.writeParcelable(getApp(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0, declaring no special contents such as file descriptors.
    return 0;
  }

}
