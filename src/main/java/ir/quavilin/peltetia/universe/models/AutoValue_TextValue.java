/*
 * Sends a text value through a Parcel as twelve values: two tour strings, the element base fields,
 * the text, two colors and a wrapper around a basic text element. The superclass holds them.
 * writeToParcel flattens them in one order, and createFromParcel reads them back in that same
 * order by position.
 */
package ir.quavilin.peltetia.universe.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

final class AutoValue_TextValue extends $AutoValue_TextValue {

  /**
   * The wrapper read is cast to ElementWrapper<TextElement.Basic>. Generics are erased, so the
   * element type inside is not checked here.
   */
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_TextValue> CREATOR = new Parcelable.Creator<AutoValue_TextValue>() {
    @Override
    public AutoValue_TextValue createFromParcel(Parcel in) {
      ClassLoader loader = TextValue.class.getClassLoader();
      // Reads must match the writes slot by slot; for example, the third read is the atom because
      // the two tour strings are written first.
      return new AutoValue_TextValue(in.readString(), in.readString(), (Atom) in.readParcelable(loader), in.readString(), in.readArrayList(loader), (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader), in.readArrayList(loader), in.readString(), (Color) in.readParcelable(loader), (Color) in.readParcelable(loader), (ElementWrapper<TextElement.Basic>) in.readParcelable(loader));
    }

    @Override
    public AutoValue_TextValue[] newArray(int size) {
      return new AutoValue_TextValue[size];
    }
  };

  AutoValue_TextValue(String tourDescriptor, String tourId, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Color color, Color secondaryColor, ElementWrapper<TextElement.Basic> wrapper) {
    super(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor, wrapper);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getTourDescriptor());
    dest.writeString(getTourId());
    dest.writeParcelable(getAtom(), flags);
    dest.writeString(getId());
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    dest.writeString(getText());
    dest.writeParcelable(getColor(), flags);
    dest.writeParcelable(getSecondaryColor(), flags);
    // A null wrapper is allowed: writeParcelable records it as null and readParcelable returns
    // null.
    dest.writeParcelable(getWrapper(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
