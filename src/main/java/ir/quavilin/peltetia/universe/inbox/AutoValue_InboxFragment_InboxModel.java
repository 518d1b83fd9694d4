/*
 * Makes the inbox page model Parcelable by writing and reading its fields in one fixed order.
 * writeToParcel writes the atom first, then the id with a null marker, then the events list,
 * target, flags, options list, pagination and elements list. createModel reads the same slots back
 * in the same order and passes them to the generated superclass constructor. Any change to one
 * side must be mirrored on the other side, or every later value in the parcel is read from the
 * wrong position.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.util.List;

final class AutoValue_InboxFragment_InboxModel extends $AutoValue_InboxFragment_InboxModel {
  /**
   * Android uses this creator to rebuild the model from a parcel, and to size arrays of it, by
   * delegating to createModel and createArray.
   */
  public static final Parcelable.Creator<AutoValue_InboxFragment_InboxModel> CREATOR
      = new Parcelable.Creator<AutoValue_InboxFragment_InboxModel>() {

      @Override
      public AutoValue_InboxFragment_InboxModel createFromParcel(Parcel in) {
          return createModel(in);
      }

      @Override
      public AutoValue_InboxFragment_InboxModel[] newArray(int size) {
          return createArray(size);
      }

      public AutoValue_InboxFragment_InboxModel createModel(Parcel in) {
          // Each argument is read in the order writeToParcel wrote it. Parcelables and lists are
          // read with InboxModel's class loader, and the second slot becomes null when its marker
          // int is not 0.
          return new AutoValue_InboxFragment_InboxModel(
              (Atom) in.readParcelable(InboxFragment.InboxModel.class.getClassLoader()),
              ((in.readInt() == 0)?(String) in.readString():null),
              in.readArrayList(InboxFragment.InboxModel.class.getClassLoader()),
              (Element) in.readParcelable(InboxFragment.InboxModel.class.getClassLoader()),
              (Flags) in.readParcelable(ir.quavilin.peltetia.universe.inbox.InboxFragment.InboxModel.class.getClassLoader()),
              in.readArrayList(InboxFragment.InboxModel.class.getClassLoader()),
              (Pagination) in.readParcelable(InboxFragment.InboxModel.class.getClassLoader()),
              in.readArrayList(InboxFragment.InboxModel.class.getClassLoader()));
      }

      public AutoValue_InboxFragment_InboxModel[] createArray(int size) {
          return (new AutoValue_InboxFragment_InboxModel[size]);
      }

  }
  ;

  AutoValue_InboxFragment_InboxModel(
      Atom atom,
      String name,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Pagination pagination,
      List<Element> elements) {
    super(atom, name, events, target, flags, options, pagination, elements);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // A marker int stands in front of the optional string, because a bare string slot cannot show
    // a null id. For a null id only 1 is written; for id "x" the parcel holds 0 and then "x".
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
    dest.writeParcelable(getPagination(), flags);
    dest.writeList(getElements());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
  }

}
