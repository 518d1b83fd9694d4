/*
 * Writes this preference to an Android Parcel and rebuilds it, using the nine-field layout of the
 * other preference types plus one boolean stored as an int at the end. The CREATOR's
 * readPreference reads the fields in the exact order writeToParcel writes them and hands them to
 * the constructor. The constructor passes them on to a base type with key moved behind title and
 * summary. The two sides share no schema other than this order.
 */
package ir.quavilin.peltetia.universe.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference extends $AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference {

  /**
   * Declared raw, so the Object-returning createFromParcel and newArray only delegate to the typed
   * helpers.
   */
  public static final Parcelable.Creator<AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference> CREATOR = new Parcelable.Creator(){

    public AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference readPreference(Parcel parcel) {
      // Left-to-right argument evaluation makes this the read order; the class loader of the
      // owning preference type is given to every parcelable and list read.
      return new AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference((Atom) parcel.readParcelable(SwitchStateChangeHelper.ReplayNotificationPreference.class
              .getClassLoader()), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            parcel.readArrayList(SwitchStateChangeHelper.ReplayNotificationPreference.class.getClassLoader()), 
            (Element) parcel.readParcelable(SwitchStateChangeHelper.ReplayNotificationPreference.class.getClassLoader()), 
            (Flags) parcel.readParcelable(SwitchStateChangeHelper.ReplayNotificationPreference.class.getClassLoader()), 
            parcel.readArrayList(SwitchStateChangeHelper.ReplayNotificationPreference.class.getClassLoader()), 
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

    public AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference[] createArray(int size) {
      return new AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference[size];
    }

  };

  AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference(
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
    // Returns zero because no file descriptors are part of the flattened data.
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
    // Key is written bare, with no marker, and read with a bare readString.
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
    // Written last, matching the trailing readInt()==1 in readPreference; 1 stands for true and 0
    // for false.
    dest.writeInt(this.defaultValue()?1:0);
  }

}
