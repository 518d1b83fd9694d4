/*
 * Concrete, Parcelable form of DetailButtonsViewButtons. writeToParcel writes the seven properties
 * in a fixed order, and CREATOR reads them back in the same order into the constructor, which
 * repeats the null checks on atom, flags and app.
 */
package ir.quavilin.peltetia.universe.detail.buttons;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

final class AutoValue_DetailButtonsViewButtons extends $AutoValue_DetailButtonsViewButtons {

  AutoValue_DetailButtonsViewButtons(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app) {
    super(atom, id, events, target, flags, options, app);
  }

  public static final Parcelable.Creator<AutoValue_DetailButtonsViewButtons> CREATOR
      = new Parcelable.Creator<AutoValue_DetailButtonsViewButtons>() {
    @Override
    public AutoValue_DetailButtonsViewButtons createFromParcel(Parcel in) {
      // Reads must follow the write order exactly. The class loader of DetailButtonsViewButtons
      // resolves nested parcelables and list items, and both lists come back as ArrayList
      // instances.
      return new AutoValue_DetailButtonsViewButtons(
          in.<Atom>readParcelable(DetailButtonsViewButtons.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(DetailButtonsViewButtons.class.getClassLoader()),
          in.<Element>readParcelable(DetailButtonsViewButtons.class.getClassLoader()),
          in.<Flags>readParcelable(DetailButtonsViewButtons.class.getClassLoader()),
          in.readArrayList(DetailButtonsViewButtons.class.getClassLoader()),
          in.<AppElement>readParcelable(DetailButtonsViewButtons.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_DetailButtonsViewButtons[] newArray(int size) {
      return new AutoValue_DetailButtonsViewButtons[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // id is prefixed by a marker: 1 means null and nothing follows, while 0 means a string
    // follows, which is what the in.readInt() == 0 test in CREATOR relies on.
    if (((getId()) == null)) { dest.writeInt(1); } else { dest.writeInt(0); dest.writeString(((String)getId())); }
    dest.writeList(((List)getEvents()));
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(((List)getOptions()));
    dest.writeParcelable(getApp(), flags);
  }

  @Override
  public int describeContents() {
    // Zero means no special contents, such as file descriptors, are flagged.
    return 0;
  }

}
