/*
 * Carries Rating values through an Android Parcel. The constructor passes all twelve fields to its
 * parent. writeToParcel writes them in a fixed order, and CREATOR reads them back in that same
 * order, so the two must always change together. A nullable string is written after a marker int:
 * 0 means a string follows and 1 means null. Booleans go as 1 or 0.
 */
package ir.quavilin.peltetia.universe.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Rating extends $AutoValue_Rating {

  AutoValue_Rating(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      boolean isLiked,
      boolean isDisliked,
      int likes,
      int dislikes,
      String likeUser,
      String dislikeUser) {
    super(atom, id, events, target, flags, options, isLiked, isDisliked, likes, dislikes, likeUser, dislikeUser);
  }

  public static final Parcelable.Creator<AutoValue_Rating> CREATOR =
      new Parcelable.Creator<AutoValue_Rating>() {
        public AutoValue_Rating createFromParcel(Parcel in) {
          // Arguments are read in the order writeToParcel wrote them. For example, a null id was
          // written as a lone 1, so the check sees a value other than 0 and yields null without
          // reading a string. Rating's class loader resolves the nested parcelables and list
          // elements.
          return new AutoValue_Rating(
              (Atom) in.readParcelable(Rating.class.getClassLoader()),
              (in.readInt() == 0) ? in.readString() : null,
              in.readArrayList(Rating.class.getClassLoader()),
              (Element) in.readParcelable(Rating.class.getClassLoader()),
              (Flags) in.readParcelable(Rating.class.getClassLoader()),
              in.readArrayList(Rating.class.getClassLoader()),
              (in.readInt() == 1) ? true : false,
              (in.readInt() == 1) ? true : false,
              in.readInt(),
              in.readInt(),
              (in.readInt() == 0) ? in.readString() : null,
              (in.readInt() == 0) ? in.readString() : null
          );
        }
        public AutoValue_Rating[] newArray(int size) {
          return new AutoValue_Rating[size];
        }
      };

  /**
   * Returns 0, so no special objects such as file descriptors are marked in the parcel.
   */
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  public void writeToParcel(Parcel dest, int flags) {
    // The caller's flags are passed on to each nested parcelable.
    dest.writeParcelable(getAtom(), flags);
    // The marker int lets a null id survive the round trip. A reader must check the marker before
    // reading a string.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // Only a stored 1 reads back as true.
    dest.writeInt(isLiked() ? 1 : 0);
    dest.writeInt(isDisliked() ? 1 : 0);
    // The counts go as plain ints with no marker, because they can't be null.
    dest.writeInt(getLikes());
    dest.writeInt(getDislikes());
    if (getLikeUser() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLikeUser());
    }
    if (getDislikeUser() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDislikeUser());
    }
  }
}
