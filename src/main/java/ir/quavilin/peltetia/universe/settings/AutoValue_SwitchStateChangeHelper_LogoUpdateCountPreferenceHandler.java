/*
 * Flattens this preference, which carries one boolean on top of the nine fields shared with the
 * other preference types, into an Android Parcel and rebuilds it. writeToParcel emits the fields
 * in a fixed sequence ending with the boolean as an int. The CREATOR's readPreference consumes
 * them in the same sequence before calling the constructor. The constructor forwards to a base
 * type, placing key after title and summary and the boolean last.
 */
package ir.quavilin.peltetia.universe.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler extends $AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler {

  /**
   * Raw Creator, so createFromParcel and newArray are typed Object and simply call readPreference
   * and createArray.
   */
  public static final Parcelable.Creator<AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler> CREATOR = new Parcelable.Creator(){

    public AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler readPreference(Parcel parcel) {
      // The final argument turns the trailing int back into a boolean; only the value 1 gives
      // true, and any other int gives false.
      return new AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler((Atom) parcel.readParcelable(SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.class
              .getClassLoader()), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            parcel.readArrayList(SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.class.getClassLoader()), 
            (Element) parcel.readParcelable(SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.class.getClassLoader()),
            (Flags) parcel.readParcelable(SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.class.getClassLoader()),
            parcel.readArrayList(SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.class.getClassLoader()), 
            parcel.readString(), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            (parcel.readInt() == 0) ? parcel.readString() : null, parcel.readInt()==1);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      return readPreference(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

    public AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler[] createArray(int size) {
      return new AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler[size];
    }

  };

  /**
   * Parameters follow parcel order, so readPreference can pass its reads straight through without
   * reordering.
   */
  AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler(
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
    // Example: true is written as 1 and read back as true; false is written as 0 and, failing the
    // == 1 test, read back as false.
    dest.writeInt(this.defaultValue()?1:0);
  }

}
