/*
 * Concrete rate model that adds Android Parcelable support: writeToParcel writes the nine values
 * in a fixed order and CREATOR reads them back in that same order, so the two must change
 * together. id alone is preceded by an int marker, 0 when a string follows and 1 when id is null.
 * Parcelable values are written with writeParcelable, and the two lists with writeList.
 */
package ir.quavilin.peltetia.universe.detail.rate;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Comment;

import java.util.List;

final class AutoValue_DetailRateView_Model extends $AutoValue_DetailRateView_Model {

  public static final Parcelable.Creator<AutoValue_DetailRateView_Model> CREATOR = new Parcelable.Creator<AutoValue_DetailRateView_Model>() {
    @Override
    public AutoValue_DetailRateView_Model createFromParcel(Parcel in) {
      return readParcel(in);
    }

    @Override
    public AutoValue_DetailRateView_Model[] newArray(int size) {
      return new AutoValue_DetailRateView_Model[size];
    }

    // Uses the class loader of Model for every nested Parcelable and list, so the concrete classes
    // of Atom, Element, Flags, Comment and list items must be loadable from it.
    public AutoValue_DetailRateView_Model readParcel(Parcel in) {
      return new AutoValue_DetailRateView_Model(
        (Atom) in.readParcelable(DetailRateView.Model.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(DetailRateView.Model.class.getClassLoader()),
        (Element) in.readParcelable(DetailRateView.Model.class.getClassLoader()),
        (Flags) in.readParcelable(DetailRateView.Model.class.getClassLoader()),
        in.readArrayList(DetailRateView.Model.class.getClassLoader()),
        in.readString(),
        in.readString(),
        (Comment) in.readParcelable(DetailRateView.Model.class.getClassLoader())
     );
    }
  };

  AutoValue_DetailRateView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String packageName,
      String commentUrl,
      Comment userComment) {
      super(atom, id, events, target, flags, options, packageName, commentUrl, userComment);
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Writes the null marker that readParcel checks before reading id.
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
    dest.writeString(getPackageName());
    dest.writeString(getCommentUrl());
    dest.writeParcelable(getUserComment(), flags);
  }

}
