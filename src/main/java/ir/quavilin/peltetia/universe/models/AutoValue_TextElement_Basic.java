/*
 * Sends a basic text element through a Parcel as seven values: atom, id, events, target, flags,
 * options and text. The superclass holds them, and this subclass forwards the constructor and
 * flattens them in one order that createFromParcel follows exactly.
 */
package ir.quavilin.peltetia.universe.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_TextElement_Basic extends $AutoValue_TextElement_Basic {

  public static final Parcelable.Creator<AutoValue_TextElement_Basic> CREATOR = new Parcelable.Creator<AutoValue_TextElement_Basic>() {
    @Override
    public AutoValue_TextElement_Basic createFromParcel(Parcel in) {
      // The element's own loader resolves the nested Parcelables and list items.
      ClassLoader loader = TextElement.class.getClassLoader();
      return new AutoValue_TextElement_Basic((Atom) in.readParcelable(loader), in.readString(), in.readArrayList(loader), (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader), in.readArrayList(loader), in.readString());
    }

    @Override
    public AutoValue_TextElement_Basic[] newArray(int size) {
      return new AutoValue_TextElement_Basic[size];
    }
  };

  AutoValue_TextElement_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text) {
    super(atom, id, events, target, flags, options, text);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Strings go straight to writeString, which accepts null, so no marker precedes them.
    dest.writeString(getId());
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    dest.writeString(getText());
  }

  @Override
  public int describeContents() {
    // Returns 0, marking no special contents.
    return 0;
  }
}
