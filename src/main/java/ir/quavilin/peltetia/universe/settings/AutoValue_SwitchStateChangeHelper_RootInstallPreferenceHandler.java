/*
 * Packs this preference into an Android Parcel and unpacks it again, sharing the nine-field layout
 * of the other preference types and appending one boolean written as an int. The CREATOR's
 * readPreference must read in precisely the order writeToParcel writes, because fields carry no
 * names, only positions. Its constructor relays the values to a base type, shifting key after
 * title and summary.
 */
package ir.quavilin.peltetia.universe.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler extends $AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler {

  /**
   * A raw Creator: its Object-typed createFromParcel and newArray forward to readPreference and
   * createArray.
   */
  public static final Parcelable.Creator<AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler> CREATOR = new Parcelable.Creator(){

    public AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler readPreference(Parcel parcel) {
      // Arguments are evaluated left to right. Example: a present title reads marker 0 and then
      // the string, while a null description reads marker 1 and yields null.
      return new AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler((Atom) parcel.readParcelable(SwitchStateChangeHelper.RootInstallPreferenceHandler.class.getClassLoader()),
              (parcel.readInt() == 0) ? parcel.readString() : null,
              parcel.readArrayList(SwitchStateChangeHelper.RootInstallPreferenceHandler.class.getClassLoader()),
              (Element) parcel.readParcelable(SwitchStateChangeHelper.RootInstallPreferenceHandler.class.getClassLoader()),
              (Flags) parcel.readParcelable(SwitchStateChangeHelper.RootInstallPreferenceHandler.class.getClassLoader()),
              parcel.readArrayList(SwitchStateChangeHelper.RootInstallPreferenceHandler.class.getClassLoader()),
              parcel.readString(),
              (parcel.readInt() == 0) ? parcel.readString() : null,
              (parcel.readInt() == 0) ? parcel.readString() : null, parcel.readInt() == 1);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      return readPreference(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

    public AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler[] createArray(int size) {
      return new AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler[size];
    }

  };

  AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler(
          Atom atom,
          String stringRes,
          List<Event> eventList,
          Element element,
          Flags flags,
          List<Element> elementList,
          String key,
          String title,
          String summary,
          boolean flag) {
    // Key is passed ninth here though received seventh; the flag stays last.
    super(atom, stringRes, eventList, element, flags, elementList, title, summary, key, flag);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // nullable strings are preceded by a marker int: 0 present, 1 null
    dest.writeParcelable(this.getAtom(), flags);
    if (this.getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.getId());
    }
    // Events and options go through writeList and come back through readArrayList with this type's
    // class loader, as the third and sixth reads.
    dest.writeList(this.getEvents());
    dest.writeParcelable(this.getTarget(), flags);
    dest.writeParcelable(this.getFlags(), flags);
    dest.writeList(this.getOptions());
    dest.writeString(this.key());
    if (this.title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.title());
    }
    if (this.description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.description());
    }
    // Booleans become 1 or 0; on reading, readInt()==1 restores true for 1 and false for anything
    // else.
    dest.writeInt(this.defaultValue()?1:0);
  }

}
