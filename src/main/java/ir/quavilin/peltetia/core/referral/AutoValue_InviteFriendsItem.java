/*
 * Makes an InviteFriendsItem a Parcelable. writeToParcel writes the element fields, the item title
 * and subtitle, and the image, and CREATOR reads them back in the same order. Title and subtitle
 * are nullable strings behind a marker int from writeNullable. The image, atom, target and flags
 * go through writeParcelable, which handles null on its own.
 */
package ir.quavilin.peltetia.core.referral;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_InviteFriendsItem extends $AutoValue_InviteFriendsItem {

  public static final Parcelable.Creator<AutoValue_InviteFriendsItem> CREATOR = new Parcelable.Creator<AutoValue_InviteFriendsItem>() {
    public AutoValue_InviteFriendsItem createFromParcel(Parcel in) {
      return new AutoValue_InviteFriendsItem(
        (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(InviteFriendsItem.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(InviteFriendsItem.class.getClassLoader()),
        (com.peltetia.lib.universe.core.element.Element) in.readParcelable(InviteFriendsItem.class.getClassLoader()),
        (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(InviteFriendsItem.class.getClassLoader()),
        in.readArrayList(InviteFriendsItem.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        (ir.quavilin.peltetia.universe.global.common.image.Image.Basic) in.readParcelable(InviteFriendsItem.class.getClassLoader()));
    }

    public AutoValue_InviteFriendsItem[] newArray(int size) {
      return new AutoValue_InviteFriendsItem[size];
    }
  };

  AutoValue_InviteFriendsItem(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.lang.String itemTitle,
      java.lang.String itemSubtitle,
      ir.quavilin.peltetia.universe.global.common.image.Image.Basic itemImage) {
    super(atom, id, events, target, flags, options, itemTitle, itemSubtitle, itemImage);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.getAtom(), flags);
    writeNullable(dest, this.getId());
    dest.writeList(this.getEvents());
    dest.writeParcelable(this.getTarget(), flags);
    dest.writeParcelable(this.getFlags(), flags);
    dest.writeList(this.getOptions());
    // The constructor names these itemTitle and itemSubtitle, while the getters are getTitle and
    // getSubtitle. Only the order ties the writer to the reader, not the names.
    writeNullable(dest, this.getTitle());
    writeNullable(dest, this.getSubtitle());
    dest.writeParcelable(this.getImage(), flags);
  }

  /**
   * An empty subtitle writes 0 and then the empty string, so it comes back empty, not null. Only
   * null writes a lone 1.
   */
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
