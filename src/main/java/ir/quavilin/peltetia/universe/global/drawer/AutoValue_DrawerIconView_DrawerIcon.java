/*
 * Parcels a drawer icon model. It writes the shared element fields, then a String, an Image.Basic
 * and an ElementWrapper of TextElement.Basic. All are written with writeValue and read back in the
 * same order with matching casts.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import java.util.List;

final class AutoValue_DrawerIconView_DrawerIcon extends $AutoValue_DrawerIconView_DrawerIcon {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_DrawerIconView_DrawerIcon> CREATOR = new Parcelable.Creator<AutoValue_DrawerIconView_DrawerIcon>() {
    @Override
    public AutoValue_DrawerIconView_DrawerIcon createFromParcel(Parcel in) {
      // DrawerIconView's loader is needed to rebuild the Image.Basic and ElementWrapper values
      // from the parcel.
      ClassLoader loader = DrawerIconView.class.getClassLoader();
      // The wrapper's type argument is erased at runtime, so this cast only checks for
      // ElementWrapper; the @SuppressWarnings on CREATOR covers it.
      return new AutoValue_DrawerIconView_DrawerIcon((Atom) in.readValue(loader), (String) in.readValue(loader), (List<Event>) in.readValue(loader), (Element) in.readValue(loader), (Flags) in.readValue(loader), (List<Element>) in.readValue(loader), (String) in.readValue(loader), (Image.Basic) in.readValue(loader), (ElementWrapper<TextElement.Basic>) in.readValue(loader));
    }

    @Override
    public AutoValue_DrawerIconView_DrawerIcon[] newArray(int size) {
      return new AutoValue_DrawerIconView_DrawerIcon[size];
    }
  };

  AutoValue_DrawerIconView_DrawerIcon(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String title, Image.Basic image, ElementWrapper<TextElement.Basic> badge) {
    super(atom, id, events, target, flags, options, title, image, badge);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getAtom());
    dest.writeValue(getId());
    dest.writeValue(getEvents());
    dest.writeValue(getTarget());
    dest.writeValue(getFlags());
    dest.writeValue(getOptions());
    // The three writes after the shared fields feed the constructor's title, image and badge
    // parameters, in that order.
    dest.writeValue(getTitle());
    dest.writeValue(getIcon());
    dest.writeValue(getCount());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
