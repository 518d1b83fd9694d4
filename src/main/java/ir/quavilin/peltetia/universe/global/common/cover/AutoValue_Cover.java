/*
 * Parcels a cover model. It writes the shared element fields, then url, dimension, backColor, text
 * and textColor as tagged values, and finally asVideo as a plain int. CREATOR reads the same
 * twelve values in that order to rebuild it.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import java.util.List;

final class AutoValue_Cover extends $AutoValue_Cover {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Cover> CREATOR = new Parcelable.Creator<AutoValue_Cover>() {
    @Override
    public AutoValue_Cover createFromParcel(Parcel in) {
      ClassLoader loader = Cover.class.getClassLoader();
      // The last read turns the int back into the boolean: 1 gives true, and any other value,
      // including 0, gives false.
      return new AutoValue_Cover((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (String) in.readValue(loader), (Dimension) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), (String) in.readValue(loader), in.readInt() == 1);
    }

    @Override
    public AutoValue_Cover[] newArray(int size) {
      return new AutoValue_Cover[size];
    }
  };

  AutoValue_Cover(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url, Dimension dimension, String backColor, String text, String textColor, boolean asVideo) {
    super(atom, id, events, target, flags, options, url, dimension, backColor, text, textColor, asVideo);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getAtom());
    dest.writeValue(getId());
    dest.writeValue(getEvents());
    dest.writeValue(getTarget());
    dest.writeValue(getFlags());
    dest.writeValue(getOptions());
    dest.writeValue(getUrl());
    dest.writeValue(getDimension());
    dest.writeValue(getBackColor());
    dest.writeValue(getText());
    dest.writeValue(getTextColor());
    // A primitive boolean cannot be null, so it is written as an untagged int, 1 for true and 0
    // for false. It must stay the last write to line up with the final readInt.
    dest.writeInt(isAsVideo() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
