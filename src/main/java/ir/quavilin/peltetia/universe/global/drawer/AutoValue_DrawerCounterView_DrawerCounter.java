/*
 * Parcels a drawer counter model: the shared element fields and then seven Strings, namely two
 * titles, two counts and three colours. Every value goes through writeValue, so nulls are kept.
 * CREATOR reads the thirteen values back in the same order for the constructor.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.util.List;

final class AutoValue_DrawerCounterView_DrawerCounter extends $AutoValue_DrawerCounterView_DrawerCounter {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_DrawerCounterView_DrawerCounter> CREATOR = new Parcelable.Creator<AutoValue_DrawerCounterView_DrawerCounter>() {
    @Override
    public AutoValue_DrawerCounterView_DrawerCounter createFromParcel(Parcel in) {
      // DrawerCounterView's loader is given so readValue can rebuild Atom, Flags and the element
      // types.
      ClassLoader loader = DrawerCounterView.class.getClassLoader();
      // All seven trailing reads are Strings, so neither the compiler nor the casts can catch a
      // misordering. For example, swapping firstCount and secondCount in writeToParcel alone would
      // show each count under the other title after a round trip.
      return new AutoValue_DrawerCounterView_DrawerCounter((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader));
    }

    @Override
    public AutoValue_DrawerCounterView_DrawerCounter[] newArray(int size) {
      return new AutoValue_DrawerCounterView_DrawerCounter[size];
    }
  };

  AutoValue_DrawerCounterView_DrawerCounter(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String firstTitle, String secondTitle, String firstCount, String secondCount, String titleColor, String countColor, String backgroundColor) {
    super(atom, id, events, target, flags, options, firstTitle, secondTitle, firstCount, secondCount, titleColor, countColor, backgroundColor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getAtom());
    dest.writeValue(getId());
    dest.writeValue(getEvents());
    dest.writeValue(getTarget());
    dest.writeValue(getFlags());
    dest.writeValue(getOptions());
    // From here on, the order must mirror the constructor's parameters exactly: firstTitle,
    // secondTitle, firstCount, secondCount, titleColor, countColor, backgroundColor.
    dest.writeValue(getFirstTitle());
    dest.writeValue(getSecondTitle());
    dest.writeValue(getFirstCount());
    dest.writeValue(getSecondCount());
    dest.writeValue(getTitleColor());
    dest.writeValue(getCountColor());
    dest.writeValue(getBackgroundColor());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
