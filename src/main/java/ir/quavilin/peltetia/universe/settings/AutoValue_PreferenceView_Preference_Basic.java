/*
 * Serializes the basic preference through an Android Parcel, with a base type keeping the values.
 * writeToParcel and the CREATOR's readPreference agree on one nine-field layout: atom, optional
 * id, events, target, flags, options, key, optional title and optional description. The
 * constructor passes these to the base constructor, reordering key behind title and summary.
 */
package ir.quavilin.peltetia.universe.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Adds Parcelable support only; field storage and the getters used in writeToParcel are inherited.
 */
final class AutoValue_PreferenceView_Preference_Basic extends $AutoValue_PreferenceView_Preference_Basic {

  /**
   * Raw Creator; the Object-typed overrides forward to readPreference and createArray.
   */
  public static final Parcelable.Creator<AutoValue_PreferenceView_Preference_Basic> CREATOR = new Parcelable.Creator(){

    public AutoValue_PreferenceView_Preference_Basic readPreference(Parcel parcel) {
      // Reads mirror the writes one for one, relying on left-to-right argument evaluation. Each
      // nullable string checks its marker first, so a 1 yields null without touching the next
      // string.
      return new AutoValue_PreferenceView_Preference_Basic((Atom) parcel.readParcelable(PreferenceView.Preference.Basic.class
              .getClassLoader()), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            parcel.readArrayList(PreferenceView.Preference.Basic.class.getClassLoader()), 
            (Element) parcel.readParcelable(PreferenceView.Preference.Basic.class.getClassLoader()), 
            (Flags) parcel.readParcelable(PreferenceView.Preference.Basic.class.getClassLoader()), 
            parcel.readArrayList(PreferenceView.Preference.Basic.class.getClassLoader()), 
            parcel.readString(), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            (parcel.readInt() == 0) ? parcel.readString() : null);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      return readPreference(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

    public AutoValue_PreferenceView_Preference_Basic[] createArray(int size) {
      return new AutoValue_PreferenceView_Preference_Basic[size];
    }

  };

  AutoValue_PreferenceView_Preference_Basic(
      Atom atom,
      String stringRes,
      List<Event> eventList,
      Element element,
      Flags flags,
      List<Element> elementList,
      String key,
      String title,
      String summary) {
    super(atom, stringRes, eventList, element, flags, elementList, title, summary, key);
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are flattened, so the mask is zero.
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
    // Options are written as a generic list; readPreference restores them with readArrayList and
    // the basic preference's class loader.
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
  }

}
