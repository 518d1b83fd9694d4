/*
 * Carries a list preference across an Android Parcel, building on a base type that holds the
 * values. Beyond the nine fields the other preference types share, it appends a list of items and
 * three ints. writeToParcel writes these and the CREATOR's readPreference consumes them in
 * identical order. The constructor forwards everything to the base constructor, moving key to
 * follow title and summary and keeping the four list fields last.
 */
package ir.quavilin.peltetia.universe.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.ArrayList;
import java.util.List;

final class AutoValue_ListPreferenceView_ListPreference extends $AutoValue_ListPreferenceView_ListPreference {

  /**
   * Raw Creator whose createFromParcel and newArray delegate to the typed readPreference and
   * createArray.
   */
  public static final Parcelable.Creator<AutoValue_ListPreferenceView_ListPreference> CREATOR = new Parcelable.Creator() {

    public AutoValue_ListPreferenceView_ListPreference readPreference(Parcel parcel) {
      // Arguments are evaluated left to right, so these thirteen arguments must track
      // writeToParcel one for one; the items list is read with the list preference's class loader.
      return new AutoValue_ListPreferenceView_ListPreference((Atom) parcel.readParcelable(ListPreferenceView.ListPreference.class
              .getClassLoader()),
              (parcel.readInt() == 0) ? parcel.readString() : null,
              parcel.readArrayList(ListPreferenceView.ListPreference.class.getClassLoader()),
              (Element) parcel.readParcelable(ListPreferenceView.ListPreference.class.getClassLoader()),
              (Flags) parcel.readParcelable(ListPreferenceView.ListPreference.class.getClassLoader()),
              parcel.readArrayList(ListPreferenceView.ListPreference.class.getClassLoader()),
              parcel.readString(),
              (parcel.readInt() == 0) ? parcel.readString() : null,
              (parcel.readInt() == 0) ? parcel.readString() : null,
              parcel.readArrayList(ListPreferenceView.ListPreference.class.getClassLoader()),
              parcel.readInt(),
              parcel.readInt(),
              parcel.readInt());
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      return readPreference(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

    public AutoValue_ListPreferenceView_ListPreference[] createArray(int size) {
      return new AutoValue_ListPreferenceView_ListPreference[size];
    }

  };


  AutoValue_ListPreferenceView_ListPreference(
          Atom atom,
          String stringRes,
          List<Event> eventList,
          Element element,
          Flags flags,
          List<Element> elementList,
          String key,
          String title,
          String summary,
          ArrayList<ListPreferenceView.Option> arrayList,
          int defaultIndex,
          int selectedIndex,
          int state) {
    // Key moves from the seventh parameter to the ninth position in the base call, after title and
    // summary; items and the three ints keep their places after it.
    super(atom, stringRes, eventList, element, flags, elementList, title, summary, key, arrayList, defaultIndex, selectedIndex, state);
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
    // Everything from here on is specific to list preferences: items, then defaultValue,
    // selectedValue and state as plain ints, matched by the last four arguments in readPreference.
    dest.writeList(this.items());
    dest.writeInt(this.defaultValue());
    dest.writeInt(this.selectedValue());
    dest.writeInt(this.state());
  }

}
