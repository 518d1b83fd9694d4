/*
 * Makes Reviews Parcelable so it can cross Android component boundaries. writeToParcel and CREATOR
 * must keep the same property order: atom, id, events, target, flags, options, reviews. id is
 * preceded by an int marker, 0 when a string follows and 1 for null, and the lists go through
 * writeList and readArrayList using the Reviews class loader.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ReviewsView_Reviews extends $AutoValue_ReviewsView_Reviews {

  public static final Parcelable.Creator<AutoValue_ReviewsView_Reviews> CREATOR = new Parcelable.Creator<AutoValue_ReviewsView_Reviews>() {
    public AutoValue_ReviewsView_Reviews createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, which keeps the reads in the order
      // writeToParcel wrote them.
      return new AutoValue_ReviewsView_Reviews(
          in.readParcelable(ReviewsView.Reviews.class.getClassLoader()),
          (in.readInt() == 0)?in.readString():null,
          in.readArrayList(ReviewsView.Reviews.class.getClassLoader()),
          in.readParcelable(ReviewsView.Reviews.class.getClassLoader()),
          in.readParcelable(ReviewsView.Reviews.class.getClassLoader()),
          in.readArrayList(ReviewsView.Reviews.class.getClassLoader()),
          in.readArrayList(ReviewsView.Reviews.class.getClassLoader())
      );
    }

    public AutoValue_ReviewsView_Reviews[] newArray(int size) {
      return new AutoValue_ReviewsView_Reviews[size];
    }
  };

  AutoValue_ReviewsView_Reviews(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<ReviewView.ReviewItem> reviews) {
    super(atom, id, events, target, flags, options, reviews);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    // writeList writes each item by its own type, so list items must be a kind Parcel supports,
    // such as Serializable, which ReviewItem is.
    dest.writeList(getOptions());
    dest.writeList(getReviews());
  }

}
