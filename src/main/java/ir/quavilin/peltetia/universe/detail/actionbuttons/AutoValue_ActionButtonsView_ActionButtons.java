/*
 * Makes ActionButtons Parcelable by writing its fields to a Parcel in a fixed order and reading
 * them back in that same order through CREATOR. The fields are atom, id, events, target, flags,
 * options and items. writeToParcel and createFromParcel must stay in step, because a Parcel stores
 * no field names and any reordering shifts every later read. The id is the only field written with
 * its own null marker.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/** AutoValue implementation of {@link ActionButtonsView.ActionButtons}. */
final class AutoValue_ActionButtonsView_ActionButtons extends $AutoValue_ActionButtonsView_ActionButtons {

  /**
   * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_ActionButtonsView_ActionButtons> CREATOR
          = new Parcelable.Creator<AutoValue_ActionButtonsView_ActionButtons>() {
    @Override
    public AutoValue_ActionButtonsView_ActionButtons createFromParcel(Parcel in) {
      // Arguments are read in exactly the order writeToParcel writes them. Lists and parcelables
      // load with the ActionButtons class loader so that this app's element classes can be
      // resolved.
      return new AutoValue_ActionButtonsView_ActionButtons(
          (Atom) in.readParcelable(ActionButtonsView.ActionButtons.class.getClassLoader()),
          in.readInt() == 0 ? (String) in.readString() : null,
          in.readArrayList(ActionButtonsView.ActionButtons.class.getClassLoader()),
          (Element) in.readParcelable(ActionButtonsView.ActionButtons.class.getClassLoader()),
          (Flags) in.readParcelable(ActionButtonsView.ActionButtons.class.getClassLoader()),
          in.readArrayList(ActionButtonsView.ActionButtons.class.getClassLoader()),
          in.readArrayList(ActionButtonsView.ActionButtons.class.getClassLoader()));
    }

    @Override
    public AutoValue_ActionButtonsView_ActionButtons[] newArray(int size) {
      return new AutoValue_ActionButtonsView_ActionButtons[size];
    }
  };

  /**
   * Parameters map to accessors: impressions to getEvents, tdmtElement to getTarget, children to
   * getOptions, and the rest by name.
   */
  AutoValue_ActionButtonsView_ActionButtons(
      Atom atom,
      String id,
      List<Event> impressions,
      Element tdmtElement,
      Flags flags,
      List<Element> children,
      List<Element> items) {
    super(atom, id, impressions, tdmtElement, flags, children, items);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Null marker for id: 1 means null with no string following, and 0 means the string comes
    // next. createFromParcel checks readInt() == 0 before reading the string.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    // getTarget() fills the constructor's tdmtElement slot on read.
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // Items are written last and read last, matching the final constructor argument.
    dest.writeList(items());
  }

  @Override
  public int describeContents() {
    // 0 means the parcel contents carry no file descriptors.
    return 0;
  }
}
