/*
 * Writes a category preference to an Android Parcel and reads it back, relying on a base type to
 * store the values. The CREATOR's readPreference pulls nine fields in the same order writeToParcel
 * pushes them and passes them to the package-private constructor. That constructor hands title and
 * summary to the base constructor ahead of key. Both methods share one wire layout, so a change to
 * either must be copied to the other.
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
 * Autovalue class for category type preference
 */
 final class AutoValue_CategoryPreferenceView_CategoryPreference extends $AutoValue_CategoryPreferenceView_CategoryPreference {

  /**
   * Raw anonymous Creator: the Object-returning overrides just call the typed readPreference and
   * createArray.
   */
  public static final Parcelable.Creator<AutoValue_CategoryPreferenceView_CategoryPreference> CREATOR = new Parcelable.Creator(){

    public AutoValue_CategoryPreferenceView_CategoryPreference readPreference(Parcel parcel) {
      // Every nested parcelable and list is read with the category preference's class loader so
      // its elements can be resolved; argument order doubles as read order.
      return new AutoValue_CategoryPreferenceView_CategoryPreference((Atom) parcel.readParcelable(CategoryPreferenceView.CategoryPreference.class
              .getClassLoader()), 
                (parcel.readInt() == 0) ? parcel.readString() : null,
            parcel.readArrayList(CategoryPreferenceView.CategoryPreference.class.getClassLoader()), 
            (Element) parcel.readParcelable(CategoryPreferenceView.CategoryPreference.class.getClassLoader()), 
            (Flags) parcel.readParcelable(CategoryPreferenceView.CategoryPreference.class.getClassLoader()), 
            parcel.readArrayList(CategoryPreferenceView.CategoryPreference.class.getClassLoader()), 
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

    public AutoValue_CategoryPreferenceView_CategoryPreference[] createArray(int size) {
      return new AutoValue_CategoryPreferenceView_CategoryPreference[size];
    }

  };

  AutoValue_CategoryPreferenceView_CategoryPreference(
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

  /**
   * Zero says the flattened form carries no special objects such as file descriptors.
   */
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
    // The key has no marker int; it is read back with a plain readString in the matching slot.
    dest.writeString(this.key());
    if (this.title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.title());
    }
    // A present description costs a 0 and then the string; a null one costs just a 1, and the
    // reader returns null without consuming a string.
    if (this.description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.description());
    }
  }

}
