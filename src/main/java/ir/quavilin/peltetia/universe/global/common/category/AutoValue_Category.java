/*
 * Parcels a category model: the six shared element fields, then name, icon and backColor. Each
 * goes through writeValue, so null entries survive. createFromParcel reads the nine values back in
 * the same order and hands them to the constructor.
 */
package ir.quavilin.peltetia.universe.global.common.category;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import java.util.List;

final class AutoValue_Category extends $AutoValue_Category {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Category> CREATOR = new Parcelable.Creator<AutoValue_Category>() {
    @Override
    public AutoValue_Category createFromParcel(Parcel in) {
      ClassLoader loader = Category.class.getClassLoader();
      // name and backColor are both Strings, so swapping their writes without swapping these reads
      // exchanges them silently. Moving the Image.Basic read instead fails with
      // ClassCastException.
      return new AutoValue_Category((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (String) in.readValue(loader), (Image.Basic) in.readValue(loader), (String) in.readValue(loader));
    }

    @Override
    public AutoValue_Category[] newArray(int size) {
      return new AutoValue_Category[size];
    }
  };

  AutoValue_Category(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String name, Image.Basic icon, String backColor) {
    super(atom, id, events, target, flags, options, name, icon, backColor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the contract with createFromParcel. A field added to the model must go in at
    // the same position in both methods.
    dest.writeValue(getAtom());
    dest.writeValue(getId());
    dest.writeValue(getEvents());
    dest.writeValue(getTarget());
    dest.writeValue(getFlags());
    dest.writeValue(getOptions());
    dest.writeValue(getName());
    dest.writeValue(getIcon());
    dest.writeValue(getBackColor());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
