/*
 * Lets a button model travel in a Parcel, for example inside a Bundle. writeToParcel emits the
 * shared element fields and then icon, backColor, text and textColor. The CREATOR rebuilds the
 * object by reading the same ten values in that sequence.
 */
package ir.quavilin.peltetia.universe.global.common.button;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import java.util.List;

final class AutoValue_Button extends $AutoValue_Button {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Button> CREATOR = new Parcelable.Creator<AutoValue_Button>() {
    @Override
    public AutoValue_Button createFromParcel(Parcel in) {
      // Button's loader is passed so readValue can rebuild app types such as Image.Basic and
      // Flags.
      ClassLoader loader = Button.class.getClassLoader();
      // Ten reads match the ten writes below. backColor, text and textColor are all Strings, so
      // reordering them in only one of the two methods swaps values without any error.
      return new AutoValue_Button((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (Image.Basic) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader));
    }

    @Override
    public AutoValue_Button[] newArray(int size) {
      return new AutoValue_Button[size];
    }
  };

  AutoValue_Button(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Image.Basic icon, String backColor, String text, String textColor) {
    super(atom, id, events, target, flags, options, icon, backColor, text, textColor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getAtom());
    dest.writeValue(getId());
    dest.writeValue(getEvents());
    dest.writeValue(getTarget());
    dest.writeValue(getFlags());
    dest.writeValue(getOptions());
    dest.writeValue(icon());
    dest.writeValue(backColor());
    dest.writeValue(text());
    dest.writeValue(textColor());
  }

  @Override
  public int describeContents() {
    // Returns 0, as no file descriptor is written.
    return 0;
  }
}
