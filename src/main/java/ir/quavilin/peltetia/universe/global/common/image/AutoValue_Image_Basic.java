/*
 * Parcels a basic image: shared element fields, then url, dimension and backColor, each through
 * writeValue so that nulls survive. The CREATOR restores them with nine reads in write order.
 */
package ir.quavilin.peltetia.universe.global.common.image;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import java.util.List;

final class AutoValue_Image_Basic extends $AutoValue_Image_Basic {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Image_Basic> CREATOR = new Parcelable.Creator<AutoValue_Image_Basic>() {
    @Override
    public AutoValue_Image_Basic createFromParcel(Parcel in) {
      // Image's loader lets readValue rebuild Dimension and the element types.
      ClassLoader loader = Image.class.getClassLoader();
      // url and backColor are Strings separated by a Dimension. Writes and reads must be changed
      // together, or values land in the wrong fields.
      return new AutoValue_Image_Basic((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (String) in.readValue(loader), (Dimension) in.readValue(loader), (String) in.readValue(loader));
    }

    @Override
    public AutoValue_Image_Basic[] newArray(int size) {
      return new AutoValue_Image_Basic[size];
    }
  };

  AutoValue_Image_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url, Dimension dimension, String backColor) {
    super(atom, id, events, target, flags, options, url, dimension, backColor);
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
  }

  @Override
  public int describeContents() {
    // 0 means nothing in the contents needs special handling, such as a file descriptor.
    return 0;
  }
}
