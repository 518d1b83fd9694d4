/*
 * The concrete Actions class, which adds Android Parcelable support on top of the validated value
 * class. writeToParcel and CREATOR.createFromParcel must process the eight properties in the same
 * order with matching primitives, or every later property is read from the wrong position.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.detail.Detail;

import java.util.List;

final class AutoValue_SocialActionsView_Actions extends $AutoValue_SocialActionsView_Actions {

  /**
   * Resolves Parcelable and list element classes with the class loader of Actions, and passes the
   * values to the checking constructor.
   */
  public static final Parcelable.Creator<AutoValue_SocialActionsView_Actions> CREATOR =
      new Parcelable.Creator<AutoValue_SocialActionsView_Actions>() {
        @Override
        public AutoValue_SocialActionsView_Actions createFromParcel(Parcel in) {
          return new AutoValue_SocialActionsView_Actions(
              in.<Atom>readParcelable(SocialActionsView.Actions.class.getClassLoader()) // atom
              , in.readInt() == 0 ? in.readString() : null // id
              , in.<Event>readArrayList(SocialActionsView.Actions.class.getClassLoader()) // events
              , in.<Element>readParcelable(SocialActionsView.Actions.class.getClassLoader()) // target
              , in.<Flags>readParcelable(SocialActionsView.Actions.class.getClassLoader()) // flags
              , in.<Element>readArrayList(SocialActionsView.Actions.class.getClassLoader()) // options
              , in.<Detail>readParcelable(SocialActionsView.Actions.class.getClassLoader()) // detail
              , in.readString() // shareText
              );
        }

        @Override
        public AutoValue_SocialActionsView_Actions[] newArray(int size) {
          return new AutoValue_SocialActionsView_Actions[size];
        }
      };

  /**
   * Adds no logic. All null checks happen in the base constructor.
   */
  AutoValue_SocialActionsView_Actions(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Detail detail,
      String shareText) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        detail,
        shareText);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Passes the caller's flags on to every nested Parcelable write.
    dest.writeParcelable(getAtom(), flags);
    // Writes a marker before the id, 1 for null and 0 followed by the string, because the id is
    // optional.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // events and options are written as generic lists, so each element must be a type that Parcel
    // can write.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    dest.writeParcelable(getDetail(), flags);
    dest.writeString(getShareText());
  }

  @Override
  public int describeContents() {
    // 0 tells Android that the parcel holds no special objects such as file descriptors.
    return 0;
  }

}
