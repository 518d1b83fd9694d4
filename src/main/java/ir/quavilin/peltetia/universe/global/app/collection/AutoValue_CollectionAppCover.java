/*
 * Lets CollectionAppCover instances travel through an Android Parcel. writeToParcel writes the
 * eight shared fields and then the six cover fields in one fixed order, and CREATOR reads them
 * back in exactly that order, so the two must change together. Each nullable string is preceded by
 * an int marker: 0 followed by the string, or 1 alone for null. Booleans are written as 1 or 0.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

final class AutoValue_CollectionAppCover extends $AutoValue_CollectionAppCover {

  /**
   * Java evaluates constructor arguments left to right, so the argument order here is the read
   * order. It must match writeToParcel line for line, because swapping two arguments would shift
   * every later read.
   */
  public static final Parcelable.Creator<AutoValue_CollectionAppCover> CREATOR = new Parcelable.Creator<AutoValue_CollectionAppCover>() {
    @Override
    public AutoValue_CollectionAppCover createFromParcel(Parcel in) {
      return new AutoValue_CollectionAppCover(
          (Atom) in.readParcelable(CollectionAppCover.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(CollectionAppCover.class.getClassLoader()),
          (Element) in.readParcelable(CollectionAppCover.class.getClassLoader()),
          (Flags) in.readParcelable(CollectionAppCover.class.getClassLoader()),
          in.readArrayList(CollectionAppCover.class.getClassLoader()),
          (Header) in.readParcelable(CollectionAppCover.class.getClassLoader()),
          in.readArrayList(CollectionAppCover.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1);
    }

    @Override
    public AutoValue_CollectionAppCover[] newArray(int size) {
      return new AutoValue_CollectionAppCover[size];
    }

  };

  AutoValue_CollectionAppCover(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<AppElement.Basic> apps,
      String imageUrl,
      String backgroundColor,
      boolean shown,
      String title,
      String titleColor,
      boolean hasAction) {
    super(atom, id, events, target, flags, options, header, apps, imageUrl, backgroundColor, shown, title, titleColor, hasAction);
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(getAtom(), i);
    // Writes 1 for a null id, or 0 followed by the string; CREATOR checks this marker before
    // reading.
    if (getId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getId());
    }

    // writeList accepts a null list and writes a length of -1, which readArrayList turns back into
    // null.
    parcel.writeList(getEvents());
    parcel.writeParcelable(getTarget(), i);
    parcel.writeParcelable(getFlags(), i);
    parcel.writeList(getOptions());
    parcel.writeParcelable(getHeader(), i);
    parcel.writeList(getApps());
    if (getImageUrl() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getImageUrl());
    }

    if (getBackgroundColor() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getBackgroundColor());
    }

    parcel.writeInt(isShown() ? 1 : 0);
    if (getTitle() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getTitle());
    }

    if (getTitleColor() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getTitleColor());
    }

    parcel.writeInt(hasAction() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
