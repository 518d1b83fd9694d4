/*
 * Makes a GiftItem that can cross a Parcel: CREATOR rebuilds it field by field, and writeToParcel
 * writes the same twelve fields in the same order. Each nullable string is preceded by an int
 * marker, 0 when a string follows and 1 for null, so the reader knows whether to read a string.
 * Parcelable fields go through writeParcelable, and the two lists go through writeList, which are
 * read back with GiftItem's class loader. GiftItem's progress callback is not among these fields
 * and is not written.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GiftItem extends $AutoValue_GiftItem {

  /**
   * These reads must mirror writeToParcel exactly, because reordering either side shifts every
   * later field. For example, a null tourDescriptor writes 1 with no string after it, and the
   * reader sees 1 and passes null.
   */
  public static final Parcelable.Creator<AutoValue_GiftItem> CREATOR = new Parcelable.Creator<AutoValue_GiftItem>() {
    public AutoValue_GiftItem createFromParcel(Parcel in) {
      return new AutoValue_GiftItem(
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(GiftItem.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(GiftItem.class.getClassLoader()),
        (com.peltetia.lib.universe.core.element.Element) in.readParcelable(GiftItem.class.getClassLoader()),
        (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(GiftItem.class.getClassLoader()),
        in.readArrayList(GiftItem.class.getClassLoader()),
        (GiftButton) in.readParcelable(GiftItem.class.getClassLoader()),
        (ir.quavilin.peltetia.universe.models.Text.Basic) in.readParcelable(GiftItem.class.getClassLoader()),
        (ir.quavilin.peltetia.universe.models.TextValue) in.readParcelable(GiftItem.class.getClassLoader()),
        (ir.quavilin.peltetia.universe.global.common.image.Image.Basic) in.readParcelable(GiftItem.class.getClassLoader()));
    }

    public AutoValue_GiftItem[] newArray(int size) {
      return new AutoValue_GiftItem[size];
    }
  };

  AutoValue_GiftItem(
      java.lang.String tourDescriptor,
      java.lang.String tourId,
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      GiftButton button,
      ir.quavilin.peltetia.universe.models.Text.Basic title,
      ir.quavilin.peltetia.universe.models.TextValue price,
      ir.quavilin.peltetia.universe.global.common.image.Image.Basic image) {
    super(tourDescriptor, tourId, atom, id, events, target, flags, options, button, title, price, image);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getTourDescriptor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTourDescriptor());
    }
    if (getTourId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTourId());
    }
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
    dest.writeParcelable(this.getButton(), flags);
    dest.writeParcelable(this.getTitle(), flags);
    dest.writeParcelable(this.getPrice(), flags);
    dest.writeParcelable(this.getImage(), flags);
  }

  /**
   * Returns 0, which flags no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
