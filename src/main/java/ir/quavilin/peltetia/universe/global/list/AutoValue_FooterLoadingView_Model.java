/*
 * Adds Android Parcelable support to FooterLoadingView.Model: writeToParcel writes the six
 * properties in a fixed order and CREATOR reads them back in that same order to build a new
 * instance.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_FooterLoadingView_Model extends $AutoValue_FooterLoadingView_Model {

  AutoValue_FooterLoadingView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // id is preceded by a marker int, 1 for null and 0 for present, so the read side knows whether
    // a string follows.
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
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_FooterLoadingView_Model> CREATOR = new Parcelable.Creator<AutoValue_FooterLoadingView_Model>() {
    @Override
    public AutoValue_FooterLoadingView_Model createFromParcel(Parcel source) {
      // Argument order must match the write order exactly because a Parcel is read sequentially.
      // The loading and retry state in the Model's own fields is not written, so a rebuilt model
      // starts with loading and retryable false.
      return new AutoValue_FooterLoadingView_Model(
          source.<Atom>readParcelable(FooterLoadingView.Model.class.getClassLoader()),
          source.readInt() == 0 ? source.readString() : null,
          source.<Event>readArrayList(FooterLoadingView.Model.class.getClassLoader()),
          source.<Element>readParcelable(FooterLoadingView.Model.class.getClassLoader()),
          source.<Flags>readParcelable(FooterLoadingView.Model.class.getClassLoader()),
          source.<Element>readArrayList(FooterLoadingView.Model.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_FooterLoadingView_Model[] newArray(int size) {
      return new AutoValue_FooterLoadingView_Model[size];
    }
  };

}
