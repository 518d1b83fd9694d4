/*
 * Sends a basic text through a Parcel as eleven values: two tour strings, the element base fields,
 * the text and two colors. The superclass holds the values, and this subclass forwards its
 * constructor and writes them in one order that createFromParcel reads back by position.
 */
package ir.quavilin.peltetia.universe.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Text_Basic extends $AutoValue_Text_Basic {

  public static final Parcelable.Creator<AutoValue_Text_Basic> CREATOR = new Parcelable.Creator<AutoValue_Text_Basic>() {
    @Override
    public AutoValue_Text_Basic createFromParcel(Parcel in) {
      // The loader of Text resolves the colors and the other nested Parcelables.
      ClassLoader loader = Text.class.getClassLoader();
      // The third read is the atom because the two tour strings come first, so moving any write
      // means moving the matching read.
      return new AutoValue_Text_Basic(in.readString(), in.readString(), (Atom) in.readParcelable(loader), in.readString(), in.readArrayList(loader), (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader), in.readArrayList(loader), in.readString(), (Color) in.readParcelable(loader), (Color) in.readParcelable(loader));
    }

    @Override
    public AutoValue_Text_Basic[] newArray(int size) {
      return new AutoValue_Text_Basic[size];
    }
  };

  AutoValue_Text_Basic(String tourDescriptor, String tourId, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Color color, Color secondaryColor) {
    super(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor);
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
    // Colors are nested Parcelables; a null color is written as null and read back as null.
    dest.writeParcelable(getColor(), flags);
    dest.writeParcelable(getSecondaryColor(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
