/*
 * Gives MessageDialog.MessageDialogModel its Parcel form. writeToParcel writes the element fields,
 * then the message and the positive and negative button texts, and CREATOR reads each slot back in
 * the same order. Every nullable string goes through writeNullable's marker, so both sides must
 * change together.
 */
package ir.quavilin.peltetia.core.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * The parcelable MessageDialog.MessageDialogModel (as AutoValue's parcel extension writes it).
 */
final class AutoValue_MessageDialog_MessageDialogModel extends $AutoValue_MessageDialog_MessageDialogModel {

  public static final Parcelable.Creator<AutoValue_MessageDialog_MessageDialogModel> CREATOR = new Parcelable.Creator<AutoValue_MessageDialog_MessageDialogModel>() {
    @Override
    public AutoValue_MessageDialog_MessageDialogModel createFromParcel(Parcel in) {
      // This loader resolves the Atom, Element and Flags Parcelables and the items of the events
      // and options lists.
      ClassLoader loader = MessageDialog.MessageDialogModel.class.getClassLoader();
      return new AutoValue_MessageDialog_MessageDialogModel(
          (Atom) in.readParcelable(loader),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(loader),
          (Element) in.readParcelable(loader),
          (Flags) in.readParcelable(loader),
          in.readArrayList(loader),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_MessageDialog_MessageDialogModel[] newArray(int size) {
      return new AutoValue_MessageDialog_MessageDialogModel[size];
    }
  };

  AutoValue_MessageDialog_MessageDialogModel(Atom atom, String id, List<Event> events, Element target, Flags flags,
      List<Element> options, String message, String positiveText, String negativeText) {
    super(atom, id, events, target, flags, options, message, positiveText, negativeText);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // nullable values are preceded by 1 when null, 0 when present
    dest.writeParcelable(getAtom(), flags);
    writeNullable(dest, getId());
    // writeList pairs with readArrayList, so the list comes back as an ArrayList whose items are
    // read with the loader above.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    writeNullable(dest, getMessage());
    writeNullable(dest, getPositiveText());
    writeNullable(dest, getNegativeText());
  }

  /**
   * A null negative text, for example, writes only 1, so createFromParcel's readInt() == 0 check
   * fails and no string is read. The text "Cancel" would write 0 and then the string.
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
