package ir.quavilin.peltetia.universe.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Parcelable form of InboxMessageOption, with two nullable strings: the id after the atom and the
 * option id at the end.
 */
final class AutoValue_InboxMessageOption extends $AutoValue_InboxMessageOption {
  public static final Parcelable.Creator<AutoValue_InboxMessageOption> CREATOR
      = new Parcelable.Creator<AutoValue_InboxMessageOption>() {

      /**
       * <p>
       * This is the method that creates an option item.
       * <p>
       *
       * @param in the data which will be used to create an item
       * @return An InboxMessageOption which this method return, extends a InboxMessageOption.
       * @see #newArray(int)
       * @see #createOption(Parcel)
       */
      @Override
      public AutoValue_InboxMessageOption createFromParcel(Parcel in) {
          return createOption(in);
      }

      /**
       * <p>
       * This is the method that creates a new AutoValue_InboxMessageOption array.
       * <p>
       *
       * @param size the size of the array to be created
       * @return the new array
       * @see #createFromParcel(Parcel)
       * @see #createOption(Parcel)
       */
      @Override
      public AutoValue_InboxMessageOption[] newArray(int size) {
          return createArray(size);
      }

      /**
       * A method that creates an object {@link AutoValue_InboxMessageOption}
       *
       * @param in the data which will be used to create an item
       * @return An InboxMessageOption which this method return, extends an inboxMessageOption.
       */
      public AutoValue_InboxMessageOption createOption(Parcel in) {
          // Reads fields in the same order writeToParcel writes them; the last int and string pair
          // restores the option id, and null comes back when the marker is 1.
          return new AutoValue_InboxMessageOption(
              (Atom) in.readParcelable(InboxMessageOption.class.getClassLoader()),
              ((in.readInt() == 0)?(String) in.readString():null),
              in.readArrayList(InboxMessageOption.class.getClassLoader()),
              (Element) in.readParcelable(InboxMessageOption.class.getClassLoader()),
              (Flags) in.readParcelable(ir.quavilin.peltetia.universe.inbox.InboxMessageOption.class.getClassLoader()),
              in.readArrayList(InboxMessageOption.class.getClassLoader()),
              (Image.Basic) in.readParcelable(InboxMessageOption.class.getClassLoader()),
              ((in.readInt() == 0)?(String) in.readString():null));
      }

      /**
       * <p>
       * This is the method that creates a new AutoValue_InboxMessageOption array.
       * <p>
       *
       * @param size the size of the array to be created
       * @return the new array
       * @see #createFromParcel(Parcel)
       * @see #createOption(Parcel)
       */
      public AutoValue_InboxMessageOption[] createArray(int size) {
          return (new AutoValue_InboxMessageOption[size]);
      }

  }
  ;

  /**
   * A constructor which creates {@link ir.quavilin.peltetia.universe.inbox.AutoValue_InboxMessageOption}
   *
   * @param atom    this param is passed to the superclass constructor
   * @param name    this param is passed to the superclass constructor
   * @param events  this param is passed to the superclass constructor
   * @param target  this param is passed to the superclass constructor
   * @param flags   this param is passed to the superclass constructor
   * @param options this param is passed to the superclass constructor
   * @param icon    this param is passed to the superclass constructor
   * @param id      this param is passed to the superclass constructor
   */
  AutoValue_InboxMessageOption(
      Atom atom,
      String name,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image.Basic icon,
      String id) {
    super(atom, name, events, target, flags, options, icon, id);
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // Each nullable string gets a marker int first, 1 for null and 0 followed by the value, so
    // readString is never called for a null.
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
    // The icon is written after the options and before the option id, matching the read order in
    // createOption.
    dest.writeParcelable(getIcon(), flags);
    if (getOptionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOptionId());
    }
  }

  /**
   * This method describes the contents.
   * <p>
   *
   * @return 0
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
