/*
 * Turns a gift button's fourteen values into a Parcel and back, so it can travel in an Intent or
 * in saved state. writeToParcel writes each value in a fixed order. CREATOR.createFromParcel reads
 * them back in that same order and passes them to the constructor, which hands them to the parent
 * class. Strings go through writeNullable as a marker int, followed by the text only when there is
 * one. The other fields use the Parcel's own parcelable and list calls.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GiftButton extends $AutoValue_GiftButton {

  public static final Parcelable.Creator<AutoValue_GiftButton> CREATOR = new Parcelable.Creator<AutoValue_GiftButton>() {
    public AutoValue_GiftButton createFromParcel(Parcel in) {
      // Each read must match the write at the same position in writeToParcel. A marker of 0 means
      // a string follows; any other marker means null, and nothing else was written for that
      // field. For example, a null title writes only the int 1, so the reader takes null and moves
      // straight on to autoTap. Lists and parcelables are read with GiftButton's class loader so
      // their app classes can be found.
      return new AutoValue_GiftButton(
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(GiftButton.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(GiftButton.class.getClassLoader()),
        (com.peltetia.lib.universe.core.element.Element) in.readParcelable(GiftButton.class.getClassLoader()),
        (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(GiftButton.class.getClassLoader()),
        in.readArrayList(GiftButton.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 1,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null);
    }

    public AutoValue_GiftButton[] newArray(int size) {
      return new AutoValue_GiftButton[size];
    }
  };

  AutoValue_GiftButton(
      java.lang.String tourDescriptor,
      java.lang.String tourId,
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.lang.String title,
      boolean autoTap,
      java.lang.String titleColor,
      java.lang.String backgroundColor,
      java.lang.String message,
      java.lang.String url) {
    super(tourDescriptor, tourId, atom, id, events, target, flags, options, title, autoTap, titleColor, backgroundColor, message, url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    writeNullable(dest, getTourDescriptor());
    writeNullable(dest, getTourId());
    dest.writeParcelable(this.getAtom(), flags);
    writeNullable(dest, this.getId());
    dest.writeList(this.getEvents());
    dest.writeParcelable(this.getTarget(), flags);
    dest.writeParcelable(this.getFlags(), flags);
    dest.writeList(this.getOptions());
    writeNullable(dest, this.getTitle());
    // autoTap is stored as 1 or 0, and the reader treats only 1 as true.
    dest.writeInt(this.isAutoTap() ? 1 : 0);
    writeNullable(dest, this.getTitleColor());
    writeNullable(dest, this.getBackgroundColor());
    writeNullable(dest, this.getMessage());
    writeNullable(dest, this.getUrl());
  }

  private static void writeNullable(Parcel dest, String value) {
    if (value == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
