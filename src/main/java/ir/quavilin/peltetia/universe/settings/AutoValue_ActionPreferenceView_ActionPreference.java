/*
 * Flattens an action preference into an Android Parcel and rebuilds it, on top of a base type that
 * holds the values. writeToParcel emits nine fields in a fixed sequence. The CREATOR's
 * readPreference consumes them in that same sequence and hands them to the constructor, which
 * forwards them to the base constructor with key moved after title and summary. Adding, removing
 * or reordering a field on one side must be mirrored on the other, or every later read lands on
 * the wrong data.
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
 * Autovalue class for action type preference
 */
 final class AutoValue_ActionPreferenceView_ActionPreference extends $AutoValue_ActionPreferenceView_ActionPreference {

  /**
   * Declared as a raw Creator, so createFromParcel and newArray return Object and only delegate to
   * the typed helpers readPreference and createArray.
   */
  public static final Parcelable.Creator<AutoValue_ActionPreferenceView_ActionPreference> CREATOR = new Parcelable.Creator(){

    public AutoValue_ActionPreferenceView_ActionPreference readPreference(Parcel parcel) {
      // Java evaluates arguments left to right, so these reads run in the order writeToParcel
      // writes: atom, id marker and id, events, target, flags, options, key, then the title and
      // description, each behind a marker.
      return new AutoValue_ActionPreferenceView_ActionPreference((Atom) parcel.readParcelable(ActionPreferenceView.ActionPreference.class
              .getClassLoader()), 
            (parcel.readInt() == 0) ? parcel.readString() : null, 
            parcel.readArrayList(ActionPreferenceView.ActionPreference.class.getClassLoader()), 
            (Element) parcel.readParcelable(ActionPreferenceView.ActionPreference.class.getClassLoader()), 
            (Flags) parcel.readParcelable(ActionPreferenceView.ActionPreference.class.getClassLoader()), 
            parcel.readArrayList(ActionPreferenceView.ActionPreference.class.getClassLoader()), 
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

    public AutoValue_ActionPreferenceView_ActionPreference[] createArray(int size) {
      return new AutoValue_ActionPreferenceView_ActionPreference[size];
    }

  };

  AutoValue_ActionPreferenceView_ActionPreference(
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
    return 0;
  }

  /**
   * Example: a null title writes only the int 1; the reader sees 1, skips readString, and takes
   * the next int as the description marker.
   */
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
  }

}
